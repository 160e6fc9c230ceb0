/*
 * A tracked target whose recycle runs the base recycle first and then frees native data through
 * nativeRecycle.
 */
package com.sensetime.senseid.sdk.face;

/**
 * 人脸跟踪目标。
 */
final class TrackTarget extends Target {
    private long mNativeTargets;
    private int mCount;

    TrackTarget(Face[] faceArray) {
        super(faceArray);
    }

    @Override
    public void recycle() {
        super.recycle();
        nativeRecycle();
    }

    private native void nativeRecycle();
}
