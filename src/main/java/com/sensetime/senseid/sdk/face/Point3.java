/*
 * Holds an immutable point with float x, y and z, built only inside the package. It has value
 * equality based on the float bit patterns.
 */
package com.sensetime.senseid.sdk.face;

/**
 * 表示一个点。
 */
public final class Point3 {
    private final float mX;
    private final float mY;
    private final float mZ;

    Point3(float x, float y, float z) {
        mX = x;
        mY = y;
        mZ = z;
    }

    /**
     * 获取点对应的X轴坐标。
     */
    public float getX() {
        return mX;
    }

    /**
     * 获取点对应的Y轴坐标。
     */
    public float getY() {
        return mY;
    }

    /**
     * 获取点对应的Z轴坐标。
     */
    public float getZ() {
        return mZ;
    }

    @Override
    public String toString() {
        return "Point3(x=" + mX + ", y=" + mY + ", z=" + mZ + ")";
    }

    @Override
    public int hashCode() {
        // The hash is 31*(31*bits(x)+bits(y))+bits(z), and overflow wraps. The point (0.0f, 0.0f,
        // 0.0f) hashes to 0, while a -0.0f coordinate gives a different hash.
        int result = Float.floatToIntBits(mX);
        result = 31 * result + Float.floatToIntBits(mY);
        result = 31 * result + Float.floatToIntBits(mZ);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Point3)) return false;

        final Point3 that = (Point3) other;
        // Float.compare treats NaN as equal to itself and 0.0f as unequal to -0.0f, which keeps
        // equals in line with hashCode.
        if (Float.compare(this.mX, that.mX) != 0) return false;
        if (Float.compare(this.mY, that.mY) != 0) return false;
        return Float.compare(this.mZ, that.mZ) == 0;
    }
}
