/*
 * Holds face landmark points together with a matching array of availability flags. Two landmarks
 * are equal when both arrays match element by element.
 */
package com.sensetime.senseid.sdk.face;

import java.util.Arrays;

/**
 * 表示一个人脸关键点。
 */
public final class Landmark {
    private final Point3[] mPoints;
    private final boolean[] mPointsAvailable;

    /**
     * Both arrays are stored as given, without copying. The getters return these same arrays, so
     * later changes by a caller show up in toString, hashCode and equals.
     */
    Landmark(Point3[] points, boolean[] pointsAvailable) {
        mPoints = points;
        mPointsAvailable = pointsAvailable;
    }

    /**
     * 获取人脸关键点数组。
     */
    public Point3[] getPoints() {
        return mPoints;
    }

    /**
     * 获取关键点可用性数组。
     */
    public boolean[] getPointsAvailable() {
        return mPointsAvailable;
    }

    @Override
    public String toString() {
        return "Landmark(Points=" + Arrays.toString(mPoints) + ", Available=" + Arrays.toString(mPointsAvailable) + ")";
    }

    @Override
    public int hashCode() {
        // A null array adds 0 to the hash. For Point3[], Arrays.hashCode uses each Point3's own
        // hashCode.
        int result = mPoints != null ? Arrays.hashCode(mPoints) : 0;
        result = 31 * result + (mPointsAvailable != null ? Arrays.hashCode(mPointsAvailable) : 0);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Landmark)) return false;

        final Landmark that = (Landmark) other;
        // Arrays.equals counts two null arrays as equal, and for points it compares with
        // Point3.equals.
        if (!Arrays.equals(this.mPoints, that.mPoints)) return false;
        return Arrays.equals(this.mPointsAvailable, that.mPointsAvailable);
    }
}
