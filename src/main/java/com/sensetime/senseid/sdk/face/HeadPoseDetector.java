/*
 * Wraps a native head pose detector. create loads a model, detect reads the pose of one face in a
 * target, and release frees the detector. detect picks the native call by the target's runtime
 * class.
 */
package com.sensetime.senseid.sdk.face;

/**
 * 头部姿态检测器。
 */
public final class HeadPoseDetector {
    /**
     * No Java code in this class touches this field. Only the native methods can use it.
     */
    private long mNativeContext;

    ApiStatus create(String modelFileName) {
        return nativeCreate(modelFileName);
    }

    /**
     * 检测指定目标内的人脸头部姿态。
     *
     * @param target The specified target.
     * @param index  The index of {@link Target#getFaceArray()}.
     */
    public ApiResult<HeadPose> detect(Target target, int index) {
        // Anything that is neither track type is cast to DetectTarget, so other Target classes
        // throw ClassCastException. The index is passed on unchecked.
        if (target instanceof TrackTarget) {
            return nativeDetectByTrackTarget((TrackTarget) target, index);
        }
        if (target instanceof BinocularTrackTarget) {
            return nativeDetectByBinocularTrackTarget((BinocularTrackTarget) target, index);
        }
        return nativeDetectByDetectTarget((DetectTarget) target, index);
    }

    /**
     * 释放头部姿态检测器所占用的资源。
     */
    public void release() {
        nativeRelease();
    }

    private native ApiStatus nativeCreate(String modelFileName);

    private native ApiResult<HeadPose> nativeDetectByDetectTarget(DetectTarget target, int index);

    private native ApiResult<HeadPose> nativeDetectByTrackTarget(TrackTarget target, int index);

    private native ApiResult<HeadPose> nativeDetectByBinocularTrackTarget(BinocularTrackTarget target, int index);

    private native void nativeRelease();
}
