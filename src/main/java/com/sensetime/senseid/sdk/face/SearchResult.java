/*
 * Holds the result of FeatureComparator.search as two arrays, candidate indexes and their
 * similarity scores. Two results are equal when both arrays match element by element.
 */
package com.sensetime.senseid.sdk.face;

import java.util.Arrays;

/**
 * 特征搜索结果。
 */
public final class SearchResult {
    private final int[] mIndexes;
    private final float[] mScores;

    /**
     * Both arrays are kept as given, without copying, and the getters return them directly.
     * Nothing here checks that the two arrays have the same length.
     */
    SearchResult(int[] indexes, float[] scores) {
        mIndexes = indexes;
        mScores = scores;
    }

    /**
     * 获取候选特征集合中对应的索引值。
     */
    public int[] getIndexes() {
        return mIndexes;
    }

    /**
     * 获取匹配候选特征集合中对应特征的相似度分数。
     */
    public float[] getScores() {
        return mScores;
    }

    @Override
    public String toString() {
        return "SearchResult(Indexes=" + Arrays.toString(mIndexes) + ", Scores=" + Arrays.toString(mScores) + ")";
    }

    @Override
    public int hashCode() {
        // A null array adds 0 to the hash.
        int result = mIndexes != null ? Arrays.hashCode(mIndexes) : 0;
        result = 31 * result + (mScores != null ? Arrays.hashCode(mScores) : 0);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SearchResult)) return false;

        final SearchResult that = (SearchResult) other;
        if (!Arrays.equals(this.mIndexes, that.mIndexes)) return false;
        // Arrays.equals on float[] compares by bit pattern, so NaN scores match each other and
        // 0.0f does not match -0.0f.
        return Arrays.equals(this.mScores, that.mScores);
    }
}
