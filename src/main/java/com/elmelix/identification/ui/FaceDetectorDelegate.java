/*
 * Runs a camera preview, screens each preview frame for a usable face, and passes a chosen frame
 * to anti-spoofing and feature search, reporting pass or fail through one callback. initData must
 * finish first. It authorises, loads the detector models into a DetectorHolder, and only then
 * creates the AntiSpoofingAndSearch that calls back into onSuccess or onFailure. The lifecycle
 * methods start and stop the preview. The isWorking flag they set decides whether frames and
 * results are processed at all. A nested DetectorUtil keeps per-face throttle state, so the same
 * face is submitted at most once every two seconds.
 */
package com.elmelix.identification.ui;

import android.app.Activity;
import android.hardware.Camera;
import android.view.ViewGroup;

import com.sensetime.senseid.sdk.face.ApiResult;
import com.sensetime.senseid.sdk.face.Face;
import com.sensetime.senseid.sdk.face.HeadPose;
import com.sensetime.senseid.sdk.face.Quality;
import com.sensetime.senseid.sdk.face.Target;
import com.elmelix.identification.CameraReleasedException;
import com.elmelix.identification.R;
import com.elmelix.identification.camera.SenseCamera;
import com.elmelix.identification.camera.SenseCameraPreview;
import com.elmelix.identification.sensetime.AntiSpoofingAndSearch;
import com.elmelix.identification.sensetime.AuthManager;
import com.elmelix.identification.sensetime.DetectorHolder;
import com.elmelix.identification.sensetime.ModelFileLoader;
import com.elmelix.identification.ui.model.FaceDetectorResult;
import com.elmelix.identification.ui.model.FaceFeatureResult;
import com.elmelix.identification.util.FaceLogger;
import com.elmelix.unite.business.utils.ResUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 人脸识别，唯一功能：
 * 1、对于基于SenseTime开发
 * 2、处理相机旋转
 * 3、前后摄像头切换
 * 4、检测提交帧数据，检测后，提交数据：bitmap、和特征值数据
 * 5、对于可能出现的错误，会回调fail
 * 6、对于计算耗时比较，控制同一对象，2秒内只提交一次数据
 * 7、使用时，展示布局，无需关心内层使用哪个相机
 * 8、使用logger打印log
 * todo 这里就是只涉及人脸检测，不涉及眨眼动作、不涉及数据什么内容的显示
 */
public class FaceDetectorDelegate implements Camera.PreviewCallback, AntiSpoofingAndSearch.Callback {

    private static final String TAG = "FaceDetectorDelegate-";
    private int mCurrentCameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    protected SenseCameraPreview mSenseCameraPreview;
    /**
     * Created only when detector loading completes in initData. It is called for each eligible
     * frame and answers through onSuccess or onFailure.
     */
    AntiSpoofingAndSearch mAntiSpoofingAndSearch;
    protected SenseCamera mSenseCamera;
    private Activity mActivity;
    /**
     * Stays null until model loading completes, and is set back to null on a load error or in
     * onDestroy; onPreviewFrame drops frames while it is null.
     */
    DetectorHolder mDetectorHolder = null;
    private FaceDetectorDelegate.FaceDetectorCallback mCallback;
    //isWorking表示页面是否可用，可以进行活检操作。
    //虽然活检操作一直在工作，但是用户可能切换页面，因此改变此标志。
    private boolean isWorking;
    private WorkStateListener mWorkingStateListener;
    /**
     * Holds the throttle state across frames: the id of the last face submitted and the time of
     * that submission.
     */
    private final DetectorUtil mDetectorUtil = new DetectorUtil();

    /**
     * Notified from changeWorkState with true after the preview starts successfully and with false
     * each time it is stopped.
     */
    public interface WorkStateListener {
        /**
         * 活体检测工作状态
         *
         * @param isWorking true 表示正在工作，需要在页面显示活体检测占用中的一些信息（黄色、转圈图标等）。
         */
        void onWorkingStateChange(boolean isWorking);
    }

    public interface FaceDetectorCallback {
        /**
         * 相机操作失败、识别正常失败
         */
        void onFail();

        /**
         * 活体检测成功
         *
         * @param faceDetectorResult 最佳帧信息
         */
        void onSuccess(FaceDetectorResult faceDetectorResult);
    }


    public void setWorkingStateListener(WorkStateListener workingStateListener) {
        mWorkingStateListener = workingStateListener;
    }

    //todo getLayoutId放到外层调用
    public int getLayoutId() {
        // Subclasses override this to swap the layout. Any such layout needs a view with id
        // camera_preview, because initView looks it up.
        return R.layout.fragment_track;
    }

    /**
     * Must run before any lifecycle method, since checkCameraNPE makes start and stop throw
     * CameraReleasedException until the preview view is set. A camera start failure reported by
     * the preview is forwarded to the current callback, if one is set.
     */
    public void initView(Activity activity, ViewGroup rootView) {
        mSenseCameraPreview = rootView.findViewById(R.id.camera_preview);
        mActivity = activity;
        mSenseCameraPreview.setStartListener(new SenseCameraPreview.OnCameraStartListener() {
            @Override
            public void onFail() {
                if (mCallback != null) {
                    mCallback.onFail();
                }
                FaceLogger.e("相机启动失败!");
            }
        });
    }

    /**
     * The single place that changes isWorking, so the listener sees the same value that
     * onPreviewFrame, onSuccess and onFailure check.
     */
    private void changeWorkState(boolean isWorking) {
        this.isWorking = isWorking;
        if (mWorkingStateListener != null) {
            mWorkingStateListener.onWorkingStateChange(isWorking);
        }
    }

    /**
     * Reflects the facing chosen for the next camera build, which can differ from the running
     * camera until the preview restarts.
     */
    public boolean isFrontFacing() {
        return mCurrentCameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /**
     * Replaces any earlier callback rather than adding a second one; onDestroy clears it.
     */
    public void addCallback(FaceDetectorCallback callback) {
        mCallback = callback;
    }

    public void initData(DataInitListener initListener) {
        initData(initListener, "");
    }

    /**
     * 初始化数据。注意：所有复杂的回调，都转化为顺序执行
     */
    public void initData(DataInitListener initListener, String baseFeature) {
        // Authorisation runs on the io scheduler and its result is observed on the main thread.
        // Detector loading starts only after authorisation succeeds; every failure path reports
        // false, and only a completed load reports true.
        AuthManager.getInstance().doAuth().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isAvailable -> {
                    if (!isAvailable) {
                        FaceLogger.e("onCreate: 授权失败");
                        initListener.onFinish(false);
                        return;
                    }
                    ModelFileLoader.loadDetector().subscribe(new Observer<ApiResult>() {
                        DetectorHolder mHolder;

                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            // A fresh holder is made per subscription and filled by each emitted
                            // result. It is published to mDetectorHolder only in onComplete, so
                            // onPreviewFrame starts using it only once loading has finished.
                            mHolder = new DetectorHolder();
                        }

                        @Override
                        public void onNext(@NonNull ApiResult apiResult) {
                            mHolder.accept(apiResult);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            mDetectorHolder = null;
                            FaceLogger.e("loadDetector fail.");
                            FaceLogger.e(e);
                            initListener.onFinish(false);
                        }

                        @Override
                        public void onComplete() {
                            mDetectorHolder = mHolder;
                            FaceLogger.e("loadDetector success.");
                            // Created after the holder is published, with this delegate as its
                            // callback and the given base feature.
                            mAntiSpoofingAndSearch = new AntiSpoofingAndSearch(FaceDetectorDelegate.this, baseFeature);
                            initListener.onFinish(true);
                        }
                    });
                }, throwable -> {
                    FaceLogger.e("FaceDetectorDelegate initData fail.");
                    FaceLogger.e(throwable);
                    initListener.onFinish(false);
                });
    }

    /**
     * 仅新增当前生命周期的方法。
     */
    public void onResume() throws CameraReleasedException {
        FaceLogger.d(TAG + "onResume");
        startCameraPreview();
    }

    public void onPause() throws CameraReleasedException {
        stopCameraPreview();
    }

    /**
     * Hiding stops and releases the camera; showing again builds a new one, the same as onPause
     * and onResume.
     */
    public void onHiddenChanged(boolean hidden) throws CameraReleasedException {
        if (hidden) {
            stopCameraPreview();
        } else {
            startCameraPreview();
        }
    }

    /**
     * Stops the preview first, which clears isWorking so later frames are dropped. It then
     * releases the detector models and drops both listeners.
     */
    public void onDestroy() throws CameraReleasedException {
        stopCameraPreview();
        if (mDetectorHolder != null) {
            mDetectorHolder.release();
            mDetectorHolder = null;
        }

        mWorkingStateListener = null;
        mCallback = null;
    }


    /**
     * Stop comes before release. Clearing isWorking afterwards makes any frame or detection result
     * arriving later be ignored.
     */
    private void stopCameraPreview() throws CameraReleasedException {
        FaceLogger.d("[FACE_VERIFY]stopCameraPreview");
        checkCameraNPE();
        mSenseCameraPreview.stop();
        mSenseCameraPreview.release();
        changeWorkState(false);
    }

    /**
     * 切换前后摄像头
     */
    public void changeFacing() {
        // Only flips the stored facing. The camera in use is unchanged until startCameraPreview
        // builds a new one.
        if (mCurrentCameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            mCurrentCameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
        } else {
            mCurrentCameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        }
    }

    protected void startCameraPreview() throws CameraReleasedException {
        FaceLogger.d("FaceDetectorDelegate-startCameraPreview");
        checkCameraNPE();
        // Any earlier camera is stopped and released first, so each start begins from a released
        // preview.
        mSenseCameraPreview.stop();
        mSenseCameraPreview.release();
        // Each start builds a new camera with a 640x480 preview request and the current facing,
        // and registers this delegate for its frames.
        mSenseCamera = new SenseCamera.Builder(mActivity)
                .setRequestedPreviewSize(640, 480)
                .setFacing(mCurrentCameraFacing)
                .build();
        mSenseCamera.setOnPreviewFrameCallback(this);

        try {
            mSenseCameraPreview.start(mSenseCamera, null);
            // isWorking turns true only after the preview has started. On an exception it keeps
            // its previous value and the callback gets onFail.
            changeWorkState(true);
        } catch (Exception exception) {
            mCallback.onFail();
            FaceLogger.e(ResUtil.getString(com.elmelix.util.toast.R.string.toast_open_camera_error));
        }
    }

    /**
     * Throws when initView has not yet set the preview view.
     */
    private void checkCameraNPE() throws CameraReleasedException {
        if (mSenseCameraPreview == null) {
            throw new CameraReleasedException();
        }
    }

    /**
     * 获取相机数据帧。判断数据是否满足要求，如果满足，则进行活体检测。
     */
    //todo 注意，onPreviewFrame中每个数据帧都会在调用此方法，因此请注意此方法耗时不要过长
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!isWorking) {
            FaceLogger.d(TAG + "检测已经取消....");
            return;
        }
        if (mDetectorHolder == null) {
            //此时detect尚未完成，直接return
            return;
        }
        // The size is read from the running camera's parameters, so tracking uses the size
        // actually delivered rather than the requested 640x480.
        int width = camera.getParameters().getPreviewSize().width;
        int height = camera.getParameters().getPreviewSize().height;
        //todo 检测点1:捕获人脸
        ApiResult<Target> targetApiResult = mDetectorHolder.mFaceTracker.track(data, 3, width
                , height, width, mDetectorUtil.getOrientation(mSenseCamera));
        // The tracker was given the width as row stride and the orientation index from
        // getOrientation. A failed status or a null target ends the frame here.
        if (!targetApiResult.getStatus().isSuccess()) {
            FaceLogger.e("onPreviewFrame " + targetApiResult.getStatus().toString());
            return;
        }

        Target target = targetApiResult.getResult();
        if (target == null) {
            FaceLogger.e("onPreviewFrame Target is null.");
            return;
        }
        // Every exit from here on recycles the target, except the eligible path, which hands it to
        // detect; onSuccess recycles it there.
        Face[] faces = target.getFaceArray();
        if (faces == null || faces.length <= 0) {
            target.recycle();
            return;
        }
        //todo 检测点2:时间间隔判断，防止高频调用
        Face face = faces[0];
        // The throttle applies only to the face last submitted; a different face id goes on to the
        // checks even inside the window. Example: face 7 submitted at 10000 ms; face 7 again at
        // 11500 is skipped, while face 8 at 11500 is checked.
        if (mDetectorUtil.getEligibleFaceId() == face.getId()) {
            boolean inCheck = mDetectorUtil.inCheck();
            if (inCheck) {
                target.recycle();
                return;
            }
        }
        //todo 检测点3:是否被取消
        if (!isWorking) {
            target.recycle();
            FaceLogger.d(TAG + "检测已经取消....");
            return;
        }
        // All three detectors read face index 0 of the target, the same face whose id was taken
        // from faces[0].
        ApiResult<HeadPose> headPoseApiResult = mDetectorHolder.mHeadPoseDetector.detect(target, 0);
        ApiResult<Quality> qualityApiResult = mDetectorHolder.mQualityDetector.detect(target, 0, -1);
        ApiResult<Float> motionSharpnessApiResult = mDetectorHolder.mMotionSharpnessDetector.detect(target, 0);

        boolean headPoseResult = headPoseApiResult.getStatus().isSuccess();
        boolean qualityResult = qualityApiResult.getStatus().isSuccess();
        boolean motionSharpnessResult = motionSharpnessApiResult.getStatus().isSuccess();

        // A frame is judged only when all three detectors succeed; otherwise each status is logged
        // and the frame is dropped.
        if (headPoseResult && qualityResult && motionSharpnessResult) {
            //todo 检测点4、对于可能欺骗的头部动作进行避免
            //获取当前检测的最佳帧
            boolean eligible = mDetectorUtil.isEligible(mSenseCamera, headPoseApiResult.getResult(), qualityApiResult.getResult(), motionSharpnessApiResult.getResult());
            if (eligible) {
                // Recording the id and time before handing off starts the two-second window for
                // this face.
                mDetectorUtil.setEligibleFaceId(face.getId());
                mDetectorUtil.tick();
                byte[] detectFrame = new byte[data.length];
                System.arraycopy(data, 0, detectFrame, 0, data.length);
                //data 因为一直在另一个线程更改，所以需要拷贝出来，后续使用才不会有问题（避免出现魔术画面）
                FaceLogger.d("开始人脸检测。。。");
                // The target is not recycled on this path; it goes with the frame copy to
                // detection, and onSuccess recycles it.
                mAntiSpoofingAndSearch.detect(detectFrame, width, height, mSenseCamera.getRotationDegrees(), headPoseApiResult.getResult(), qualityApiResult.getResult(), motionSharpnessApiResult.getResult(), target, 0);
            } else {
                // Outside the window, a rejected frame clears the stored id and resets the
                // tracker. Inside the window both are kept, so the throttle on the submitted face
                // still holds.
                if (!mDetectorUtil.inCheck()) {
                    //todo 逻辑调整的注意点：mDetectorUtil的存在性，其中的一些状态的变更，是单独的一个帧对应的状态，而不和时间串起来看
                    mDetectorUtil.setEligibleFaceId(-1);
                    mDetectorHolder.mFaceTracker.reset();
                    FaceLogger.d("Skip current frame.");
                }
                target.recycle();
                //todo 这里并没有目标活体
            }
        } else {
            FaceLogger.e("headPoseResult "+ headPoseResult);
            FaceLogger.e("qualityResult "+ qualityResult);
            FaceLogger.e("motionSharpnessResult "+ motionSharpnessResult);
            target.recycle();
        }
    }

    @Override
    public void onSuccess(Target target, FaceFeatureResult result) {
        //页面进入后台，就不回调了
        if (mActivity.isDestroyed() || mActivity.isFinishing() || !isWorking) {
            target.recycle();
            return;
        }
        // The target is recycled once on every path. A result fails when its code is -1007 or its
        // antiScore is above 0.95. For example, 0.96 fails, while 0.95 reaches onSuccess with the
        // bitmap, feature value and score.
        target.recycle();

        //返回正脸距离过远或者欺骗，当失败处理
        if (result.code == -1007 || result.antiScore > 0.95F) {
            FaceLogger.d("活体检测不通过");
            mCallback.onFail();
        } else {
            FaceLogger.d("活体检测通过");
            mCallback.onSuccess(new FaceDetectorResult(result.bitmap, result.featureValue, result.featureScore));
        }
    }

    @Override
    public void onFailure(Target target, Throwable throwable) {
        // The failure is forwarded only while the activity is alive and detection is working.
        if (mActivity.isDestroyed() || mActivity.isFinishing() || !isWorking) {
            return;
        }
        mCallback.onFail();
    }

    /**
     * Keeps the throttle state and the rotation, pose and quality rules that onPreviewFrame
     * applies per frame.
     */
    private static class DetectorUtil {

        /**
         * -1 means no face is currently held back; onPreviewFrame sets it back to -1 when a
         * rejected frame falls outside the window.
         */
        private int mCurrentEligibleFaceId = -1;
        /**
         * Starts at 0, so inCheck returns false until the first tick.
         */
        private long mLastCheckTime;
        /**
         * Window length in milliseconds, compared with <=, so a frame exactly 2000 ms after tick
         * is still held back.
         */
        private final static int INTERVAL_CHECK = 2000;

        public int getEligibleFaceId() {
            return mCurrentEligibleFaceId;
        }

        public void setEligibleFaceId(int currentEligibleFaceId) {
            mCurrentEligibleFaceId = currentEligibleFaceId;
        }

        public boolean inCheck() {
            // Example: tick at 10000 and now 12000 gives 2000, still inside the window; 12001
            // gives 2001, outside it.
            return (System.currentTimeMillis() - mLastCheckTime) <= INTERVAL_CHECK;
        }

        /**
         * Maps rotation degrees 0, 90, 180 and 270 to tracker orientation 0 to 3; any other value
         * falls back to 0.
         */
        public int getOrientation(SenseCamera mSenseCamera) {
            int orientation = 0;
            switch (mSenseCamera.getRotationDegrees()) {
                case 0:
                    orientation = 0;
                    break;
                case 90:
                    orientation = 1;
                    break;
                case 180:
                    orientation = 2;
                    break;
                case 270:
                    orientation = 3;
                    break;
                default:

            }
            return orientation;
        }

        /**
         * 返回当前是否是合格，如果不满足，请打印原因
         *
         * @return 当前帧是否满足检测要求/条件
         */
        public boolean isEligible(SenseCamera mSenseCamera, HeadPose headPose, Quality quality, Float motionSharpnessResult) {
            // Checks run in the order pose, quality, motion sharpness. The first failure returns
            // false, logging a reason for pose and quality but not for sharpness.
            if (headPose == null) {
                FaceLogger.e("isEligible : headPose is null.");
                return false;
            }
            float roll = headPose.getRoll();
            float realRoll = roll;
            // Roll is measured against the camera rotation, so an upright face on a rotated camera
            // comes out near zero. Example: rotation 90 with roll 85 gives 5; rotation 270 with
            // roll -88 gives 2. Unlisted rotations keep the raw roll without taking its absolute
            // value.
            int degrees = mSenseCamera.getRotationDegrees();
            switch (degrees) {
                case 0:
                    realRoll = Math.abs(realRoll);
                    break;
                case 90:
                    realRoll = Math.abs(realRoll - 90);
                    break;
                case 180:
                    realRoll = Math.abs(realRoll - 180);
                    break;
                case 270:
                    realRoll = Math.abs(90 + realRoll);
                    break;
                default:
                    break;
            }
            // Pose passes only when yaw magnitude is below 15, pitch magnitude is below 20 and
            // corrected roll is below 20.
            boolean headPoseEligible = !(Math.abs(headPose.getYaw()) >= 15 || Math.abs(headPose.getPitch()) >= 20 || realRoll >= 20);
            if (!headPoseEligible) {
                FaceLogger.e("isEligible false; 姿势角度不对");
                return false;
            }
            // Each quality score must reach its floor: centre distance 0.4, size 0.01, occlusion
            // 0.9, brightness -0.3, sharpness 0.3, mouth open 0.6, missing 0.7. A score equal to
            // its floor passes, and a null quality fails.
            boolean qualityEligible = (quality != null && !(quality.getDistanceToCenter() < 0.4F || quality.getSize() < 0.01F || quality.getOcclusion() < 0.9F
                    || quality.getBrightness() < -0.3F || quality.getSharpness() < 0.3F || quality.getMouthOpen() < 0.6F || quality.getMissing() < 0.7F));
            if (qualityEligible) {
                // Motion sharpness must be strictly above 0.9, so 0.9 itself fails.
                return motionSharpnessResult > 0.9f;
            } else {
                FaceLogger.e("isEligible false; quality 不满足要求。");
            }
            return false;
        }

        public void tick() {
            // Called only when a frame is submitted, so the window always counts from the last
            // submission.
            mLastCheckTime = System.currentTimeMillis();
        }
    }
}
