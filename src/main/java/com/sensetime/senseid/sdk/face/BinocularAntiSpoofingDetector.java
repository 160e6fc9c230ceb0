/*
 * Wraps a native liveness scorer for paired RGB and infrared frames: FaceProApi builds it and
 * calls create with a model path, detect accepts only a BinocularTrackTarget and returns a Float
 * score, and release frees the native side.
 */
package com.sensetime.senseid.sdk.face;

public final class BinocularAntiSpoofingDetector {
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
    public ApiResult<Float> detect(BinocularTrackTarget target, int faceIndex) {
        // The target and index are passed straight through with no check.
        return nativeDetectByTrackTarget(target, faceIndex);
    }

    /**
     * 获取双目活体检测默认阈值。
     * @return 阈值。
     */
    public ApiResult<Float> getDefaultThreshold() {
        return nativeGetDefaultThreshold();
    }

    public void release() {
        nativeRelease();
    }

    private native ApiStatus nativeCreate(String filePath);

    private native ApiResult<Float> nativeDetectByTrackTarget(BinocularTrackTarget target, int faceIndex);

    private native ApiResult<Float> nativeGetDefaultThreshold();

    private native void nativeRelease();
}
