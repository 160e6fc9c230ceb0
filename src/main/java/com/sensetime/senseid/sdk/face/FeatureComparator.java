package com.sensetime.senseid.sdk.face;

/**
 * 特征比对器。
 */
public final class FeatureComparator {
    /**
     * Never assigned in Java code here; only the native methods read or write it.
     */
    private long mNativeContext;

    /**
     * Package-private. A failure comes back as an ApiStatus rather than an exception, so the
     * caller has to check the result.
     */
    ApiStatus create(String modelFileName) {
        return nativeCreate(modelFileName);
    }

    /**
     * 比较两个特征，返回相似度分数。
     *
     * @param feature1 表示第一个特征。
     * @param feature2 表示第二个特征。
     */
    public ApiResult<Float> compare(String feature1, String feature2) {
        return nativeCompare(feature1, feature2);
    }

    /**
     * 从指定的候选特征中搜索与关键特征相似度最高的结果。
     *
     * @param features The specified candidate features.
     * @param feature  表示关键特征。
     * @param topN     The specified size of the returned search results.
     */
    public ApiResult<SearchResult> search(String[] features, String feature, int topN) {
        // topN is passed to native code unchecked.
        return nativeSearch(features, feature, topN);
    }

    /**
     * 释放特征比较器所占用的资源。
     */
    public void release() {
        nativeRelease();
    }

    private native ApiStatus nativeCreate(String modelFileName);

    private native ApiResult<Float> nativeCompare(String feature1, String feature2);

    private native ApiResult<SearchResult> nativeSearch(String[] features, String feature, int topN);

    private native void nativeRelease();
}
