/*
 * Runs the helmet check that follows a face match and reports the outcome. verifyByFace rejects a
 * face whose featureScore is under VerifyConfig.FEATURE_SCORE; otherwise it runs
 * HelmetDetectorModel.detect on the captured bitmap and observes on the main thread. The
 * isVerifying flag drops calls made while a detection is in flight. Every outcome, including
 * onInitFail, goes through handleResult, which records statistics and the cached result before
 * routing to HandleResultController's success or failure branch with the track index set by
 * setTrackIndex. destroy releases the detector.
 */
package com.elmelix.next.verify.face.viewmodel;

import com.elmelix.base.AppContext;
import com.elmelix.identification.ui.model.FaceDetectorResult;
import com.elmelix.identification.util.FaceLogger;
import com.elmelix.next.verify.condition.VerifyConfig;
import com.elmelix.next.verify.face.HandleResultController;
import com.elmelix.next.verify.model.FaceHandleCache;
import com.elmelix.next.verify.model.FaceInfoModel;
import com.elmelix.next.vision.HelmetDetectorModel;
import com.elmelix.unite.arch.LiveDataBus;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 头盔识别处理
 */
public class DressVerifyVM extends BaseViewModel {

    /**
     * Set by setTrackIndex before verification; passed to the trace and to onVerifyFail.
     */
    private int mCurrentTrackIndex;
    //头盔识别sdk
    private final HelmetDetectorModel helmetDetectorModel = new HelmetDetectorModel();

    private boolean isVerifying;

    public void setTrackIndex(int trackIndex) {
        this.mCurrentTrackIndex = trackIndex;
    }

    public void verifyByFace(FaceDetectorResult r) {
        // Only a running detection sets this flag, so low-score calls fail immediately and never
        // block later ones.
        if (isVerifying) return;// 防止重复认证

        // Example: if FEATURE_SCORE were 0.8, a result scoring 0.75 fails here with code 3 and no
        // helmet detection runs.
        if (r.featureScore < VerifyConfig.FEATURE_SCORE) {
            FaceLogger.e(String.format("人脸比对失败[阈值 %s]：score  %s", VerifyConfig.FEATURE_SCORE, r.featureScore));
            handleResult(new VerifyResult(false, 3));
            isVerifying = false;
            return;
        }
        // Set only after the score passes and cleared in both subscribe callbacks, so it spans
        // exactly the detection.
        isVerifying = true;
        FaceLogger.d("人脸比对成功," + r.featureScore);
        LiveDataBus.postLoadingDialog(this, "正在认证...");

        helmetDetectorModel.detect(AppContext.getAppContext(), r.imageBmp).observeOn(AndroidSchedulers.mainThread())
                       .subscribe(result -> {
                           FaceLogger.d("头盔识别结果: " + result.success);
                           LiveDataBus.postLoadingDialog(this, "");
                           handleResult(new VerifyResult(result.success,
                                                         result.success ? 0 : 4));
                           isVerifying = false;
                       }, throwable -> {
                           LiveDataBus.postLoadingDialog(this, "");
                           FaceLogger.e("头盔识别识别失败");
                           FaceLogger.e(throwable);
                           // Detection errors map to code 2; onInitFail uses 1 and a low score
                           // uses 3.
                           handleResult(new VerifyResult(false, 2));
                           isVerifying = false;
                       });

        // Runs right after subscribing, without waiting for the helmet result.
        FaceInfoModel.uploadToSGS(r.imageBmp);
    }

    /**
     * Records each result before navigation: the trace gets the success flag, track index and the
     * getGatherCase mapping of the code, then FaceHandleCache stores the success flag.
     */
    private void onHandleResult(VerifyResult result) {
        // 认证统计
        SfGatherBiz.NewSafetyVerifyTrace.traceDressVerifyResult(result.success, mCurrentTrackIndex, VerifyConfig.VerifyResultHolder.getGatherCase(result.err_code));
        // 缓存认证结果信息
        FaceHandleCache.DressVerify.putVerifyResult(result.success);
    }

    public void destroy() {
        FaceLogger.d("头盔工服识别SDK销毁.");
        if (helmetDetectorModel != null) helmetDetectorModel.release();
    }

    private void handleResult(VerifyResult result) {
        onHandleResult(result);

        if (result.success) {
            HandleResultController.onVerifySuccess(this);
        } else {
            HandleResultController.onVerifyFail(this, result.err_code, mCurrentTrackIndex);
        }
    }

    /**
     * Reports an initialization failure as code 1 through the same path as detection outcomes.
     */
    public void onInitFail() {
        handleResult(VerifyResult.obtainError(1));
    }

    /**
     * Pass/fail flag plus error code; obtainError is shorthand for a failed result.
     */
    public static class VerifyResult {
        boolean success;
        int err_code;

        public VerifyResult(boolean success, int err_code) {
            this.success = success;
            this.err_code = err_code;
        }

        public static VerifyResult obtainError(int err_code) {
            return new VerifyResult(false, err_code);
        }
    }

}
