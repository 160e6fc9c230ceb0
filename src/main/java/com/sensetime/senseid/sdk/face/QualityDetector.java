package com.sensetime.senseid.sdk.face;

/**
 * 质量检测器。
 */
public final class QualityDetector {
    /**
     * FLAG_ALL is -1, with every bit set, so it covers each flag below and any unnamed bit. The
     * others are single bits meant to be ORed; for example, FLAG_SIZE | FLAG_SHARPNESS is 72.
     */
    public static final int FLAG_ALL = -1;
    public static final int FLAG_DISTANCE_TO_CENTER = 4;
    public static final int FLAG_SIZE = 8;
    public static final int FLAG_OCCLUSION = 16;
    public static final int FLAG_BRIGHTNESS = 32;
    public static final int FLAG_SHARPNESS = 64;
    public static final int FLAG_MOUTH = 128;
    public static final int FLAG_MISSING = 1024;
    /**
     * Never assigned in Java code here; only the native methods read or write it.
     */
    private long mNativeContext;

    ApiStatus create() {
        return nativeCreate();
    }

    /**
     * 检测指定目标内的人脸质量。
     *
     * @param target The specified target.
     * @param index  The index of {@link Target#getFaceArray()}.
     * @param flags  Flags can be {@link #FLAG_DISTANCE_TO_CENTER}, {@link #FLAG_SIZE}, {@link #FLAG_OCCLUSION}, {@link #FLAG_BRIGHTNESS}, {@link #FLAG_SHARPNESS}, {@link #FLAG_MOUTH}, {@link #FLAG_MISSING}, {@link #FLAG_ALL}.
     */
    public ApiResult<Quality> detect(Target target, int index, int flags) {
        if (target instanceof TrackTarget) {
            return nativeDetectByTrackTarget((TrackTarget) target, index, flags);
        }
        if (target instanceof BinocularTrackTarget) {
            return nativeDetectByBinocularTrackTarget((BinocularTrackTarget) target, index, flags);
        }
        // Flags pass to native code unchecked. Any other target type throws ClassCastException,
        // and null passes the cast.
        return nativeDetectByDetectTarget((DetectTarget) target, index, flags);
    }

    /**
     * 释放质量检测器所占用的资源。
     */
    public void release() {
        nativeRelease();
    }

    private native ApiStatus nativeCreate();

    private native ApiResult<Quality> nativeDetectByDetectTarget(DetectTarget target, int index, int flags);

    private native ApiResult<Quality> nativeDetectByTrackTarget(TrackTarget target, int index, int flags);

    private native ApiResult<Quality> nativeDetectByBinocularTrackTarget(BinocularTrackTarget target, int index, int flags);

    private native void nativeRelease();
}
