package com.sensetime.senseid.sdk.face;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 人脸追踪器。
 */
public final class FaceTracker {
    /**
     * 人脸追踪配置：大人脸模式。
     *
     * @see TrackerConfig
     */
    public static final int CONFIG_LARGE_FACE = 0;

    /**
     * 人脸追踪配置：小人脸模式。
     *
     * @see TrackerConfig
     */
    public static final int CONFIG_SMALL_FACE = 1 << 9;

    /**
     * 人脸追踪配置：异步。
     *
     * @see TrackerConfig
     */
    public static final int CONFIG_ASYNC = 1 << 16;

    /**
     * 人脸追踪器的配置选项。
     *
     * @see #CONFIG_ASYNC
     * @see #CONFIG_LARGE_FACE
     * @see #CONFIG_SMALL_FACE
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TrackerConfig {
    }

    /**
     * Java never reads this field. The native methods are the only other code that could use it,
     * so its name and type must not change.
     */
    @SuppressWarnings("unused")
    private long mNativeContext;

    /**
     * Config is a bit set: small face 1 << 9 = 512, async 1 << 16 = 65536, large face 0. Small
     * face plus async gives 66048, the same bits as BinocularFaceTracker uses.
     */
    ApiStatus create(String filePath, @TrackerConfig int config) {
        return nativeCreate(filePath, config);
    }

    /**
     * 设置最大人脸数。
     *
     * @param maxCount 设置的最大人脸数。
     *
     * @return 设置结果。
     *
     * @see #nativeSetLimit(int)
     */
    public ApiStatus setLimit(int maxCount) {
        // maxCount is not checked in Java, so zero or negative values go straight to native code.
        return nativeSetLimit(maxCount);
    }

    /**
     * 对视频帧图像进行人脸追踪，返回人脸信息。
     *
     * <p>对于视频流，如果处于追踪模式，后续图像必须在第一帧图像检测的基础上更新。</p>
     *
     * @param frameData       视频帧图像像素。
     * @param format          视频帧图像像素格式。
     * @param width           视频帧图像宽度。
     * @param height          视频帧图像高度。
     * @param strides         视频帧图像跨距。
     * @param faceOrientation 人脸方向。
     *
     * @return 视频帧图像追踪结果。
     */
    public ApiResult<Target> track(
            byte[] frameData,
            int format,
            int width,
            int height,
            int strides,
            int faceOrientation) {
        // All arguments go to native code unchecked.
        return nativeTrack(frameData, format, width, height, strides, faceOrientation);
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

    private native ApiStatus nativeCreate(String filePath, @TrackerConfig int config);

    private native ApiStatus nativeSetLimit(int maxCount);

    private native ApiResult<Target> nativeTrack(byte[] frameData,
            int format,
            int width,
            int height,
            int strides,
            int faceOrientation);

    private native ApiStatus nativeReset();

    private native void nativeRelease();
}
