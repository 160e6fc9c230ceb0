/*
 * Wraps a native face feature extractor. create loads a model, getVersion and extract run against
 * it, and release frees it. Each public call passes straight to a private native method, and
 * extract chooses that method by the runtime class of the target.
 */
package com.sensetime.senseid.sdk.face;

/**
 * 特征提取器。
 */
public final class FeatureExtractor {
    /**
     * No Java code in this class reads or writes this field. Only the native methods can use it.
     */
    private long mNativeContext;

    /**
     * This is package-private, so callers outside the package cannot create the extractor
     * themselves.
     */
    ApiStatus create(String modelFileName) {
        return nativeCreate(modelFileName);
    }

    /**
     * 获取特征提取器的版本号。
     */
    public ApiResult<Integer> getVersion() {
        return nativeGetVersion();
    }

    /**
     * 从指定的目标中提取一个人脸特征。
     *
     * @param target The specified target from which to extract the face feature.
     * @param index  The index of {@link Target#getFaceArray()}.
     */
    public ApiResult<String> extract(Target target, int index) {
        // The two track types are checked first. Any other target is cast to DetectTarget, so a
        // plain Target or another subclass throws ClassCastException. A null target passes both
        // instanceof tests and reaches nativeExtractByDetectTarget as null.
        if (target instanceof TrackTarget) {
            return nativeExtractByTrackTarget((TrackTarget) target, index);
        }
        if (target instanceof BinocularTrackTarget) {
            return nativeExtractByBinocularTrackTarget((BinocularTrackTarget) target, index);
        }
        return nativeExtractByDetectTarget((DetectTarget) target, index);
    }

    /**
     * 释放特征提取器所占用的资源。
     */
    public void release() {
        nativeRelease();
    }

    private native ApiStatus nativeCreate(String modelFileName);

    private native ApiResult<Integer> nativeGetVersion();

    private native ApiResult<String> nativeExtractByDetectTarget(DetectTarget target, int index);

    private native ApiResult<String> nativeExtractByTrackTarget(TrackTarget target, int index);

    private native ApiResult<String> nativeExtractByBinocularTrackTarget(BinocularTrackTarget target, int index);

    private native void nativeRelease();
}
