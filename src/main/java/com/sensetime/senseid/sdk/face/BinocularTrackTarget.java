/*
 * Tracking result for an RGB and infrared frame pair: the base Target keeps the RGB faces, this
 * class adds the infrared faces, and its other fields are never touched from Java.
 */
package com.sensetime.senseid.sdk.face;

public final class BinocularTrackTarget extends Target {
    private Face[] mInfraredFaceArray;
    @SuppressWarnings("unused")
    private long mRgbNativeTargets;
    @SuppressWarnings("unused")
    private long mInfraredNativeTargets;
    @SuppressWarnings("unused")
    private int mRgbTargetCount;
    @SuppressWarnings("unused")
    private int mInfraredTargetCount;
    @SuppressWarnings("unused")
    private long mInfraredNativeImage;

    BinocularTrackTarget(Face[] rgbFaceArray, Face[] infraredFaceArray) {
        super(rgbFaceArray);
        mInfraredFaceArray = infraredFaceArray;
    }

    /**
     * 获取红外图像人脸列表。
     * @return 人脸列表。
     */
    public Face[] getInfraredFaceArray() {
        return mInfraredFaceArray;
    }

    @Override
    public void recycle() {
        // The base recycle runs before this class's own native cleanup.
        super.recycle();
        nativeRecycle();
    }

    private native void nativeRecycle();
}
