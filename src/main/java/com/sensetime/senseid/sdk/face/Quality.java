/*
 * Holds seven immutable float quality factors for one face, built only inside the package.
 * toString, hashCode and equals all cover the same seven fields in the same order, so two objects
 * are equal exactly when all seven factors have identical bit patterns.
 */
package com.sensetime.senseid.sdk.face;

/**
 * 表示一个人脸质量。
 */
public final class Quality {
    private final float mDistanceToCenter;
    private final float mSize;
    private final float mOcclusion;
    private final float mBrightness;
    private final float mSharpness;
    private final float mMouthOpen;
    private final float mMissing;

    /**
     * All seven parameters are floats in a fixed order: distance to center, size, occlusion,
     * brightness, sharpness, mouth open, missing. Arguments passed in the wrong order still
     * compile and silently land in the wrong fields.
     */
    Quality(float distanceToCenter, float size, float occlusion, float brightness, float sharpness, float mouthOpen,
            float missing) {
        mDistanceToCenter = distanceToCenter;
        mSize = size;
        mOcclusion = occlusion;
        mBrightness = brightness;
        mSharpness = sharpness;
        mMouthOpen = mouthOpen;
        mMissing = missing;
    }

    /**
     * 获取人脸距离图像中心因子。
     */
    public float getDistanceToCenter() {
        return mDistanceToCenter;
    }

    /**
     * 获取人脸大小因子。
     */
    public float getSize() {
        return mSize;
    }

    /**
     * 获取人脸遮挡因子。
     */
    public float getOcclusion() {
        return mOcclusion;
    }

    /**
     * 获取人脸亮度因子。
     */
    public float getBrightness() {
        return mBrightness;
    }

    /**
     * 获取图像清晰度。
     */
    public float getSharpness() {
        return mSharpness;
    }

    /**
     * 获取嘴巴状态因子。
     */
    public float getMouthOpen() {
        return mMouthOpen;
    }

    /**
     * 获取关键点检测情况。
     */
    public float getMissing() {
        // This returns a float, not a boolean, and the class sets no range for it.
        return mMissing;
    }

    @Override
    public String toString() {
        return "Quality(DistanceToCenter=" + mDistanceToCenter + ", Size=" + mSize + ", Occlusion=" + mOcclusion + ", Brightness=" + mBrightness + ", Sharpness=" + mSharpness + ", MouthOpen=" + mMouthOpen + ", Missing=" + mMissing + ")";
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running value by 31 and adds the next field's bit pattern,
        // wrapping on overflow. When all seven factors are 0.0f, the hash is 0. Reordering these
        // lines changes hash values but not equality.
        int result = Float.floatToIntBits(mDistanceToCenter);
        result = 31 * result + Float.floatToIntBits(mSize);
        result = 31 * result + Float.floatToIntBits(mOcclusion);
        result = 31 * result + Float.floatToIntBits(mBrightness);
        result = 31 * result + Float.floatToIntBits(mSharpness);
        result = 31 * result + Float.floatToIntBits(mMouthOpen);
        result = 31 * result + Float.floatToIntBits(mMissing);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Quality)) return false;

        final Quality that = (Quality) other;
        // This returns false at the first differing factor. Float.compare makes NaN equal to NaN
        // and keeps 0.0f apart from -0.0f, which matches floatToIntBits in hashCode.
        if (Float.compare(this.mDistanceToCenter, that.mDistanceToCenter) != 0)
            return false;
        if (Float.compare(this.mSize, that.mSize) != 0) return false;
        if (Float.compare(this.mOcclusion, that.mOcclusion) != 0) return false;
        if (Float.compare(this.mBrightness, that.mBrightness) != 0) return false;
        if (Float.compare(this.mSharpness, that.mSharpness) != 0) return false;
        if (Float.compare(this.mMouthOpen, that.mMouthOpen) != 0) return false;
        return Float.compare(this.mMissing, that.mMissing) == 0;
    }
}
