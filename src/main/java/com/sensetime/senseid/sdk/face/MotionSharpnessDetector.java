/*
 * Wraps a native motion blur detector that needs no model file. detect returns a float score for
 * one face in a target. reset clears the detector's native state without releasing it, and release
 * frees the detector.
 */
package com.sensetime.senseid.sdk.face;

/**
 * 动作模糊检测器。
 */
public final class MotionSharpnessDetector {
    /**
     * No Java code in this class touches this field. Only the native methods can use it.
     */
    private long mNativeContext;

    ApiStatus create() {
        return nativeCreate();
    }

    /**
     * 检测指定候选目标中的人脸是否存在动作模糊问题。
     *
     * @param target Specify a candidate target to detect motion blur.
     * @param index  The index of {@link Target#getFaceArray()}.
     */
    public ApiResult<Float> detect(Target target, int index) {
        // Targets that are neither track type are cast to DetectTarget, so other subclasses throw
        // ClassCastException. A null target reaches the DetectTarget native call.
        if (target instanceof TrackTarget) {
            return nativeDetectByTrackTarget((TrackTarget) target, index);
        }
        if (target instanceof BinocularTrackTarget) {
            return nativeDetectByBinocularTrackTarget((BinocularTrackTarget) target, index);
        }
        return nativeDetectByDetectTarget((DetectTarget) target, index);
    }

    /**
     * 重置动作模糊检测器状态信息。
     */
    public ApiStatus reset() {
        // Returns the native status unchanged. Nothing here checks whether create ran first.
        return nativeReset();
    }

    /**
     * 释放动作模糊检测器所占用的资源。
     */
    public void release() {
        nativeRelease();
    }

    private native ApiStatus nativeCreate();

    private native ApiResult<Float> nativeDetectByDetectTarget(DetectTarget target, int index);

    private native ApiResult<Float> nativeDetectByTrackTarget(TrackTarget target, int index);

    private native ApiResult<Float> nativeDetectByBinocularTrackTarget(BinocularTrackTarget target, int index);

    private native ApiStatus nativeReset();

    private native void nativeRelease();
}
