package com.sensetime.senseid.sdk.face;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 人脸检测器。
 */
public final class FaceDetector {
    /**
     * 人脸检测配置：大人脸模式。
     *
     * @see DetectorConfig
     */
    public static final int CONFIG_LARGE_FACE = 0;

    /**
     * 人脸检测配置：小人脸模式。
     *
     * @see DetectorConfig
     */
    public static final int CONFIG_SMALL_FACE = 1 << 9;

    /**
     * 人脸检测配置：任意人脸模式。
     *
     * @see DetectorConfig
     */
    public static final int CONFIG_ANY_FACE = 1 << 10;

    /**
     * 人脸检测器的配置选项。
     *
     * @see #CONFIG_ANY_FACE
     * @see #CONFIG_LARGE_FACE
     * @see #CONFIG_SMALL_FACE
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DetectorConfig {
    }

    /**
     * Java never reads this field. The native methods are the only other code in this class that
     * could use it, so keep its name and type.
     */
    @SuppressWarnings("unused")
    private long mNativeContext;

    /**
     * Config values are distinct bits: large face 0, small face 1 << 9 = 512, any face 1 << 10 =
     * 1024. Large face simply means no bit is set.
     */
    ApiStatus create(String filePath, @DetectorConfig int config) {
        return nativeCreate(filePath, config);
    }

    /**
     * 对图像进行检测，返回检测结果。
     *
     * <p>
     * 相对于人脸追踪接口，本接口对于每帧图像都单独检测，不同帧之间没有联系。
     * </p>
     *
     * @param frameData       视频帧数据。
     * @param format          视频帧图像格式。
     * @param width           视频帧图像宽度。
     * @param height          视频帧图像高度。
     * @param strides         视频帧图像跨距。
     * @param faceOrientation 人脸方向。
     *
     * @return 视频帧图像检测结果。
     */
    public ApiResult<Target> detect(
            byte[] frameData,
            int format,
            int width,
            int height,
            int strides,
            int faceOrientation) {
        // All arguments go to native code unchecked.
        return nativeDetect(frameData, format, width, height, strides, faceOrientation);
    }

    public void release() {
        nativeRelease();
    }

    private native ApiStatus nativeCreate(
            String filePath,
            @DetectorConfig int config);

    private native ApiResult<Target> nativeDetect(
            byte[] frameData,
            int format,
            int width,
            int height,
            int strides,
            int faceOrientation);

    private native void nativeRelease();
}
