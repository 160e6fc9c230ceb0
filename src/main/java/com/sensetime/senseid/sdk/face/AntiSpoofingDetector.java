/*
 * Wraps a native single-camera liveness scorer: FaceProApi builds it and calls create with a model
 * path, detect hands a face target to the matching native routine and returns a Float score, and
 * release frees the native side.
 */
package com.sensetime.senseid.sdk.face;

public final class AntiSpoofingDetector {
    @SuppressWarnings("unused")
    private long mNativeContext;

    ApiStatus create(String filePath) {
        return nativeCreate(filePath);
    }

    /**
     * 进行人脸活体检测。
     *
     * @param target    人脸目标信息。
     * @param faceIndex 人脸序号。
     *
     * @return 检测结果。
     */
    public ApiResult<Float> detect(Target target, int faceIndex) {
        // Anything that is not a TrackTarget, null included, is cast to DetectTarget, so any other
        // Target subclass throws ClassCastException.
        if (target instanceof TrackTarget) {
            return nativeDetectByTrackTarget((TrackTarget) target, faceIndex);
        }
        return nativeDetectByDetectTarget((DetectTarget) target, faceIndex);
    }

    /**
     * 获取单目活体检测默认阈值。
     * @return 阈值。
     */
    public ApiResult<Float> getDefaultThreshold() {
        return nativeGetDefaultThreshold();
    }

    public void release() {
        nativeRelease();
    }

    private native ApiStatus nativeCreate(String filePath);

    private native ApiResult<Float> nativeDetectByTrackTarget(TrackTarget target, int faceIndex);

    private native ApiResult<Float> nativeDetectByDetectTarget(DetectTarget target, int faceIndex);

    private native ApiResult<Float> nativeGetDefaultThreshold();

    private native void nativeRelease();
}
