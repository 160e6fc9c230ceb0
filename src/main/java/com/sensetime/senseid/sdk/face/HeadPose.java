/*
 * Holds an immutable yaw, pitch and roll, and is built only inside the package. hashCode and
 * equals both work on the float bit patterns, so they always agree.
 */
package com.sensetime.senseid.sdk.face;

/**
 * 表示一个头部姿态。
 */
public final class HeadPose {
    private final float mYaw;
    private final float mPitch;
    private final float mRoll;

    HeadPose(float yaw, float pitch, float roll) {
        mYaw = yaw;
        mPitch = pitch;
        mRoll = roll;
    }

    /**
     * 获取头部姿态的偏航角。
     */
    public float getYaw() {
        return mYaw;
    }

    /**
     * 获取头部姿态的俯仰角。
     */
    public float getPitch() {
        return mPitch;
    }

    /**
     * 获取头部姿态的翻滚角。
     */
    public float getRoll() {
        return mRoll;
    }

    @Override
    public String toString() {
        return "HeadPose(Yaw=" + mYaw + ", Pitch=" + mPitch + ", Roll=" + mRoll + ")";
    }

    @Override
    public int hashCode() {
        // The hash is 31*(31*bits(yaw)+bits(pitch))+bits(roll), wrapping on overflow. A pose of
        // 0.0f, 0.0f, 0.0f hashes to 0.
        int result = Float.floatToIntBits(mYaw);
        result = 31 * result + Float.floatToIntBits(mPitch);
        result = 31 * result + Float.floatToIntBits(mRoll);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HeadPose)) return false;

        final HeadPose that = (HeadPose) other;
        // Float.compare counts NaN as equal to NaN and 0.0f as different from -0.0f, which matches
        // floatToIntBits in hashCode.
        if (Float.compare(this.mYaw, that.mYaw) != 0) return false;
        if (Float.compare(this.mPitch, that.mPitch) != 0) return false;
        return Float.compare(this.mRoll, that.mRoll) == 0;
    }
}
