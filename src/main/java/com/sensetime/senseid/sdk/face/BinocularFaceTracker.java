/*
 * Wraps a native tracker that follows faces in an RGB stream and an infrared stream together.
 * FaceProApi builds it and calls create with one model path per camera plus config flags; each
 * track call then takes one frame pair and returns a BinocularTrackTarget with a face list per
 * camera, the input BinocularAntiSpoofingDetector expects.
 */
package com.sensetime.senseid.sdk.face;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 双目人脸追踪器。
 */
public final class BinocularFaceTracker {
    /**
     * 人脸追踪器的配置项。
     * @see #CONFIG_LARGE_FACE
     * @see #CONFIG_SMALL_FACE
     * @see #CONFIG_ASYNC
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TrackerConfig {
    }

    /**
     * 人脸追踪器配置项：大人脸模式。
     */
    public static final int CONFIG_LARGE_FACE = 0x00000000;
    /**
     * 人脸追踪器配置项：小人脸模式。
     */
    public static final int CONFIG_SMALL_FACE = 0x00000200;
    /**
     * 人脸追踪器配置项：异步。
     */
    public static final int CONFIG_ASYNC = 0x00010000;

    /**
     * Not read or written by this class's Java code.
     */
    @SuppressWarnings("unused")
    private long mNativeContext;

    /**
     * TrackerConfig is source-retained and empty, so nothing enforces config values at runtime;
     * the flags use distinct bits, so CONFIG_SMALL_FACE | CONFIG_ASYNC is 0x00010200, and
     * CONFIG_LARGE_FACE, being 0, just leaves the small-face bit clear.
     */
    ApiStatus create(String rgbModelPath, String nirModelPath,
        @TrackerConfig int config) {
        return nativeCreate(rgbModelPath, nirModelPath, config);
    }

    /**
     * 对RGB图像和红外图像同时进行人脸追踪，返回人脸信息。
     *
     * @param rgbImageData        RGB图像像素。
     * @param rgbPixelFormat      RGB图像像素格式。
     * @param rgbStride           RGB图像每行跨距。
     * @param nirImageData        红外图像像素。
     * @param nirPixelFormat      红外图像像素格式。
     * @param nirStride           红外图像每行跨距。
     * @param width               图像宽度。
     * @param height              图像高度。
     * @param faceOrientation     人脸方向。
     *
     * @return 追踪结果。
     */
    public ApiResult<BinocularTrackTarget> track(
            byte[] rgbImageData,
            int rgbPixelFormat,
            int rgbStride,
            byte[] nirImageData,
            int nirPixelFormat,
            int nirStride,
            int width,
            int height,
            int faceOrientation) {
        // Both images share one width and height but keep their own pixel format and stride; the
        // arguments reach native code unchecked.
        return nativeTrack(rgbImageData, rgbPixelFormat, rgbStride, nirImageData, nirPixelFormat, nirStride,
                width, height, faceOrientation);
    }

    /**
     * 重置追踪器。
     * 如果当前视频流中断，新追踪视频流出现，则需要重置状态。
     *
     * @return 重置结果。
     */
    public ApiStatus reset() {
        return nativeReset();
    }

    public void release() {
        nativeRelease();
    }

    private native ApiStatus nativeCreate(String rgbModelPath, String nirModelPath,
            @TrackerConfig int config);

    private native ApiResult<BinocularTrackTarget> nativeTrack(
            byte[] rgbImageData,
            int rgbPixelFormat,
            int rgbStride,
            byte[] nirImageData,
            int nirPixelFormat,
            int nirStride,
            int width,
            int height,
            int faceOrientation);

    private native ApiStatus nativeReset();

    private native void nativeRelease();
}
