/*
 * Detection result whose faces sit in the base Target; recycle runs the base cleanup first, then
 * this class's native one.
 */
package com.sensetime.senseid.sdk.face;

/**
 * 人脸目标信息。
 */
final class DetectTarget extends Target {
    @SuppressWarnings("unused")
    private long mNativeDetectionResults;
    @SuppressWarnings("unused")
    private long mNativeLandmarks;
    @SuppressWarnings("unused")
    private int mCount;

    DetectTarget(Face[] faceArray) {
        super(faceArray);
    }

    @Override
    public void recycle() {
        super.recycle();
        nativeRecycle();
    }

    private native void nativeRecycle();
}
