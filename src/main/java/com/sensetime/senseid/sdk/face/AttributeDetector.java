/*
 * Runs native face attribute detection: FaceProApi creates it with a model path, detect validates
 * the face index and dispatches on the concrete target type to one of three native routines,
 * returning a FaceAttribute array, and release frees the native side.
 */
package com.sensetime.senseid.sdk.face;

/**
 * 人脸属性检测器。
 */
public final class AttributeDetector {

    /**
     * 表示图像上所有人脸。
     */
    public static final int ALL_FACES_FLAG = -1;

    @SuppressWarnings("unused")
    private long mNativeContext;

    ApiStatus create(String filePath) {
        return nativeCreate(filePath);
    }

    /**
     * 进行人脸属性检测。
     *
     * @param target    人脸目标信息。
     * @param faceIndex 人脸序号，从0开始；-1表示检测图像上所有人脸，否则表示此序号人脸。
     *
     * @return 检测结果。
     * @see #ALL_FACES_FLAG
     */
    public ApiResult<FaceAttribute[]> detect(Target target, int faceIndex) {
        // Indices below -1 are rejected without a native call, so -2 yields INVALID_ARG with null
        // data; -1 and non-negative indices pass on.
        if (faceIndex < ALL_FACES_FLAG) {
            return new ApiResult<>(new ApiStatus(ApiCode.INVALID_ARG, "invalid argument"), null);
        }
        if (target instanceof TrackTarget) {
            return nativeDetectByTrackTarget((TrackTarget) target, faceIndex);
        }
        if (target instanceof DetectTarget) {
            return nativeDetectByDetectTarget((DetectTarget) target, faceIndex);
        }
        // Any remaining target, null included, is cast to BinocularTrackTarget, so any other
        // subclass throws ClassCastException.
        return nativeDetectByBinocularTrackTarget((BinocularTrackTarget) target, faceIndex);
    }

    public void release() {
        nativeRelease();
    }

    private native ApiStatus nativeCreate(String filePath);

    private native ApiResult<FaceAttribute[]> nativeDetectByTrackTarget(
            TrackTarget target,
            int faceIndex);

    private native ApiResult<FaceAttribute[]> nativeDetectByDetectTarget(
            DetectTarget target,
            int faceIndex);

    private native ApiResult<FaceAttribute[]> nativeDetectByBinocularTrackTarget(
            BinocularTrackTarget target,
            int faceIndex);

    private native void nativeRelease();
}
