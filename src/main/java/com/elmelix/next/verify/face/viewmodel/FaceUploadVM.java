/*
 * Uploads a captured face feature and chooses the result page. uploadFaceInfo ignores calls while
 * isUploading is set, shows a loading dialog and subscribes to FaceInfoModel.uploadFaceInfo,
 * registering the disposable with addSubscribe. Each emitted value leads to onSuccess, which
 * stores the feature, records the gather trace and shows the register or gather success page. An
 * error, or an exception thrown inside onSuccess, leads to onFail and the error page. The error
 * page is the first-gather or the modify variant depending on whether a face value is already
 * stored.
 */
package com.elmelix.next.verify.face.viewmodel;

import android.text.TextUtils;

import com.elmelix.identification.util.FaceLogger;
import com.elmelix.next.verify.face.HandleResultController;
import com.elmelix.next.verify.model.FaceHandleCache;
import com.elmelix.next.verify.model.FaceInfoModel;
import com.elmelix.next.verify.model.FaceSyncManager;
import com.elmelix.unite.arch.LiveDataBus;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 人脸采集后上传逻辑
 *
 */
public class FaceUploadVM extends BaseViewModel {

    private boolean isUploading;

    /**
     * Defaults to the ordinary gather flow rather than login registration.
     */
    public void uploadFaceInfo(String feature) {
        uploadFaceInfo(feature, false);
    }

    public void uploadFaceInfo(String feature, boolean isForLogin) {
        if (isUploading) return;
        isUploading = true;
        LiveDataBus.postLoadingDialog(this, "正在上传当前人脸图像...");
        FaceLogger.d("正在上传当前人脸图像...");

        FaceInfoModel.uploadFaceInfo(feature).subscribe(new Observer<String>() {
            @Override public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override public void onNext(String s) {
                FaceLogger.d("人脸上传结果：" + s);
                // Exceptions while handling success go down the failure path, which also clears
                // the flag and dismisses the dialog.
                try {
                    onSuccess();
                } catch (Exception e) {
                    onFail(e.getLocalizedMessage());
                }
            }

            @Override public void onError(Throwable e) {
                onFail(e.getMessage());
            }

            @Override public void onComplete() {
                FaceLogger.d("人脸上传完成！");
            }

            private void onFail(String msg) {
                isUploading = false;
                FaceLogger.e("人脸采集上传失败," + msg);
                LiveDataBus.postLoadingDialog(FaceUploadVM.this, "");
                SfGatherBiz.NewSafetyVerifyTrace.traceFaceGatherResult(false);
                // Always passes false for isOtherUserModifyFaceInfo.
                showErrorPage(false);
            }

            private void onSuccess() {
                isUploading = false;
                FaceLogger.d("人脸采集上传成功");
                // Stores the uploaded feature through FaceSyncManager, which isGatherFirst later
                // reads via getFaceValue.
                FaceSyncManager.saveFaceValue(feature);
                FaceHandleCache.FaceGather.setNotPromptGatherAgain(true);
                LiveDataBus.postLoadingDialog(FaceUploadVM.this, "");

                SfGatherBiz.NewSafetyVerifyTrace.traceFaceGatherResult(true);
                showSuccessPage(isForLogin);
            }
        });
    }


    /**
     * True when the stored face value is null or empty, which is treated as a first gather.
     */
    public boolean isGatherFirst(){
        return TextUtils.isEmpty(FaceSyncManager.getFaceValue());
    }

    public void showSuccessPage(boolean isForLogin) {
        if(isForLogin){
            HandleResultController.onRegisterSuccess(this);
        }else{
            HandleResultController.onGatherSuccess(this);
        }
    }

    public void showErrorPage(boolean isOtherUserModifyFaceInfo) {
        // First-time failures get the gather-fail page; otherwise the modify-fail page receives
        // the given flag.
        if (isGatherFirst()) {
            HandleResultController.onGatherFail(this);
        } else {
            HandleResultController.onModifyFail(this, isOtherUserModifyFaceInfo);
        }
    }

}
