/*
 * Static entry point to the SDK: every factory and version lookup except getVersion first checks
 * that License has loaded the native library, throwing IllegalStateException if not. Each factory
 * then builds the component with a no-argument constructor, runs its package-private create with
 * any model paths and config, and returns the new object together with the native status. The
 * object comes back even when creation fails, so callers must test getStatus().isSuccess() before
 * using getResult().
 */
package com.sensetime.senseid.sdk.face;

import android.content.Context;

/**
 * 提供对人脸相关功能的层级封装。
 */
public final class FaceProApi {
    /**
     * Private so the class cannot be instantiated; all members are static.
     */
    private FaceProApi() {
    }

    /**
     * 获取SDK的版本信息。
     *
     * @return 版本号。
     */
    public static String getVersion() {
        // Returns a literal with the same text as BuildConfig.VERSION_NAME, not read from it, and
        // skips the license check, so it works before the library loads.
        return "3.0.0";
    }

    /**
     * 获取Native层的版本信息，该方法将先检查licence。
     *
     * @return 版本号。
     */
    public static String getNativeVersion() {
        // Throws before reaching native code when the library is not loaded.
        checkLicense();
        return nativeGetVersion();
    }

    /**
     * 获取特征值绑定的SDK唯一标识符。
     *
     * @param context 应用程序的上下文环境。
     *
     * @return 设备UUID。
     */
    public static ApiResult<String> getUuid(Context context) {
        checkLicense();

        // A null context, or one without an application context, returns INVALID_ARG; the result
        // then holds the text "Parameter exception." instead of null.
        if (null == context || null == context.getApplicationContext()) {
            return new ApiResult<>(new ApiStatus(ApiCode.INVALID_ARG, "Parameter context can not be null."), "Parameter exception.");
        }

        // The application context, not the caller's context, is passed on.
        return nativeGetUuid(context.getApplicationContext());
    }

    /**
     * 创建人脸检测器。
     *
     * <p>本方法创建检测器，输入每帧图像进行人脸位置检测，可以处理随机顺序的图像。</p>
     *
     * @param modelFilePath 允许使用的模型文件所位于的完整路径（包含文件名）。
     * @param config        检测器的配置项。
     *
     * @return 创建结果。
     *
     * @see FaceDetector.DetectorConfig
     */
    public static ApiResult<FaceDetector> createFaceDetector(String modelFilePath, @FaceDetector.DetectorConfig int config) {
        checkLicense();
        FaceDetector detector = new FaceDetector();
        // The creation status is returned with the detector whatever it is, so a failed create
        // still yields a non-null detector.
        ApiStatus status = detector.create(modelFilePath, config);
        return new ApiResult<>(status, detector);
    }

    /**
     * 创建人脸追踪器。
     *
     * <p>本方法创建人脸追踪器，对视频流进行有顺序的追踪。</p>
     *
     * @param modelFilePath 允许使用的模型文件所位于的完整路径（包含文件名）。
     * @param config        追踪器的配置项。
     *
     * @return 创建结果。
     */
    public static ApiResult<FaceTracker> createFaceTracker(String modelFilePath, @FaceTracker.TrackerConfig int config) {
        checkLicense();
        FaceTracker tracker = new FaceTracker();
        ApiStatus status = tracker.create(modelFilePath, config);
        return new ApiResult<>(status, tracker);
    }

    /**
     * 创建双目人脸追踪器。
     *
     * <p>
     * 本方法创建双目人脸追踪器，对RGB视频流以及红外视频流进行有顺序的追踪。
     * </p>
     *
     * @param rgbModelPath     允许使用的RGB模型文件所位于的完整路径（包含文件名） 。
     * @param nirModelPath     允许使用的红外模型文件所位于的完整路径（包含文件名）。
     * @param config           追踪器的配置项。
     *
     * @return 创建结果。
     *
     * @see BinocularFaceTracker.TrackerConfig
     */
    public static ApiResult<BinocularFaceTracker> createBinocularFaceTracker(
            String rgbModelPath,
            String nirModelPath,
            @BinocularFaceTracker.TrackerConfig int config) {
        checkLicense();
        BinocularFaceTracker tracker = new BinocularFaceTracker();
        // Both model paths go to a single create call, so one status covers the RGB and infrared
        // models.
        ApiStatus status = tracker.create(rgbModelPath, nirModelPath, config);
        return new ApiResult<>(status, tracker);
    }

    /**
     * 创建头姿估计检测器。
     *
     * @param modelFilePath 允许使用的模型文件所位于的完整路径（包含文件名）。
     *
     * @return 创建结果。
     */
    public static ApiResult<HeadPoseDetector> createHeadPose(String modelFilePath) {
        checkLicense();
        HeadPoseDetector detector = new HeadPoseDetector();
        ApiStatus status = detector.create(modelFilePath);
        return new ApiResult<>(status, detector);
    }

    /**
     * 创建人脸图像质量检测器。
     *
     * @return 创建结果。
     */
    public static ApiResult<QualityDetector> createQualityDetector() {
        checkLicense();
        QualityDetector detector = new QualityDetector();
        // No model path is taken here; create receives no arguments.
        ApiStatus status = detector.create();
        return new ApiResult<>(status, detector);
    }

    /**
     * 创建人脸运动模糊检测器。
     *
     * @return 创建结果。
     */
    public static ApiResult<MotionSharpnessDetector> createMotionSharpnessDetector() {
        checkLicense();
        MotionSharpnessDetector detector = new MotionSharpnessDetector();
        // Like the quality detector, this one is created without a model file.
        ApiStatus status = detector.create();
        return new ApiResult<>(status, detector);
    }

    /**
     * 创建人脸单目活体检测器。
     *
     * @param modelFilePath 允许使用的模型文件所位于的完整路径（包含文件名）。
     *
     * @return 创建结果。
     */
    public static ApiResult<AntiSpoofingDetector> createAntiSpoofingDetector(String modelFilePath) {
        checkLicense();
        AntiSpoofingDetector detector = new AntiSpoofingDetector();
        // The single-camera liveness detector takes one model path; its detect accepts a
        // TrackTarget or a DetectTarget.
        ApiStatus status = detector.create(modelFilePath);
        return new ApiResult<>(status, detector);
    }

    /**
     * 创建人脸双目活体检测器。
     *
     * @param modelFilePath 允许使用的模型文件所位于的完整路径（包含文件名）。
     *
     * @return 创建结果。
     */
    public static ApiResult<BinocularAntiSpoofingDetector> createBinocularAntiSpoofingDetector(
            String modelFilePath) {
        checkLicense();
        BinocularAntiSpoofingDetector detector = new BinocularAntiSpoofingDetector();
        // The two-camera variant also takes one model path, but its detect accepts only
        // BinocularTrackTarget results.
        ApiStatus status = detector.create(modelFilePath);
        return new ApiResult<>(status, detector);
    }

    /**
     * 创建特征值提取器。
     *
     * @param modelFilePath 允许使用的模型文件所位于的完整路径（包含文件名）。
     *
     * @return 创建结果。
     */
    public static ApiResult<FeatureExtractor> createFeatureExtractor(String modelFilePath) {
        checkLicense();
        FeatureExtractor extractor = new FeatureExtractor();
        ApiStatus status = extractor.create(modelFilePath);
        return new ApiResult<>(status, extractor);
    }

    /**
     * 创建特征值对比器。
     *
     * @param modelFilePath 允许使用的模型文件所位于的完整路径（包含文件名）。
     *
     * @return 创建结果。
     */
    public static ApiResult<FeatureComparator> createFeatureComparator(String modelFilePath) {
        checkLicense();
        FeatureComparator comparator = new FeatureComparator();
        ApiStatus status = comparator.create(modelFilePath);
        return new ApiResult<>(status, comparator);
    }

    /**
     * 创建人脸属性检测器。
     *
     * @param modelFilePath 模型文件路径。
     *
     * @return 创建结果。
     */
    public static ApiResult<AttributeDetector> createAttributeDetector(String modelFilePath) {
        checkLicense();
        AttributeDetector detector = new AttributeDetector();
        // Attribute detection accepts results from all three target types: tracked, detected or
        // two-camera.
        ApiStatus status = detector.create(modelFilePath);
        return new ApiResult<>(status, detector);
    }

    /**
     * 检查License状态。
     *
     * @throws IllegalStateException 未正确加载。
     */
    private static void checkLicense() {
        // Reads a static flag on License; nothing here sets it or retries the load.
        if (!License.sLibraryLoaded) {
            throw new IllegalStateException("License not load.");
        }
    }

    /**
     * Called only after checkLicense succeeds.
     */
    private static native String nativeGetVersion();

    /**
     * 获取SDK唯一标识符。
     *
     * @param context 应用程序上下文环境。
     *
     * @return 标识符。
     */
    private static native ApiResult<String> nativeGetUuid(Context context);
}
