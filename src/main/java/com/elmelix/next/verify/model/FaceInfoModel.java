/*
 * Wraps the face-related network work in RxJava streams. getUploadedFace turns FaceSyncManager's
 * blocking lookup into a single-value Observable, and uploadFaceInfo posts a feature string as
 * JSON and passes the server's reply or an AppDataException downstream. uploadToSGS is
 * fire-and-forget: it writes a bitmap to the temp face file, hands that path to
 * UploadPhotoStatusUtil, then deletes the file.
 */
package com.elmelix.next.verify.model;

import android.graphics.Bitmap;

import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.identification.util.FaceLogger;
import com.elmelix.next.verify.util.FaceFileUtils;
import com.elmelix.next.verify.util.UploadPhotoStatusUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.base.net.DataJsonConvert;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.utils.SchedulerHelper;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * @Description: 人脸相关的请求
 */
public class FaceInfoModel {

    public static final String TAG = "[FACE_VERIFY]";

    public static Observable<Boolean> getUploadedFace() {
        // The lookup runs on whichever thread subscribes and can block until a network fetch ends;
        // HelmetVerifyModel subscribes on Schedulers.io() for that reason.
        return Observable.create(emitter -> {
             Boolean faceGather = FaceSyncManager.getInstance().isFaceGather();
            // isFaceGather returns null when no fetch has produced an answer yet; that is reported
            // as not gathered, since RxJava rejects null items.
            if(faceGather==null){
                faceGather = false;
            }
            emitter.onNext(faceGather);
            emitter.onComplete();
        });
    }


    /**
     * 上传人脸特征值
     *
     * @param feature 人脸特征值
     * @return 服务端返回结果
     */
    public static Observable<String> uploadFaceInfo(String feature) {
        return Observable.<String>create(emitter -> {
            // The request body is a one-entry JSON map whose userImage field carries the feature
            // string.
            HashMap<String, Object> body = new HashMap<>();
            body.put("userImage", feature);
            ComRequestConfig config = new ComRequestConfig()
                    .setBodyParam(body)
                    .setHost(HostManagerUtil.getHostHttpHost())
                    .setUrl("/resource/digitalUser/uploadUserImage")
                    .setContentType("json")
                    .setJsonConvert(DataJsonConvert.getInstance());

            ComRequestManager.sendPostHttpRequest(config, new ICallBack() {
                @Override
                public void onSuccess(int taskId, String result) {
                    emitter.onNext(result);
                }

                @Override
                public void onFailed(int taskId, String errorCode, String msg) {
                    // The server error code and message are kept in an AppDataException so
                    // subscribers can tell failures apart.
                    emitter.onError(new AppDataException(errorCode, msg));
                }
            });

        }).compose(SchedulerHelper.applyObservableScheduler());
    }

    /**
     * 保存人脸图片并上传，完成后删除缓存图片
     *
     * @param bitmap 人脸图片
     */
    public static void uploadToSGS(Bitmap bitmap) {

        // The write runs on the io scheduler; the returned true only serves to trigger the flatMap
        // into the upload.
        Observable.fromCallable(() -> {
            FaceFileUtils.saveBitmapToFile(bitmap, FaceFileUtils.getFullTmpFaceFilePath());
            FaceLogger.d("生成图片地址" + FaceFileUtils.getFullTmpFaceFilePath());
            return true;
        })
                .subscribeOn(Schedulers.io())
                .flatMap(aBoolean -> UploadPhotoStatusUtil.uploadFacePhoto(FaceFileUtils.getFullTmpFaceFilePath()))
                .observeOn(Schedulers.io())
                .subscribe(s -> {
                    FaceLogger.d("SGS 上传完成,并删除缓存图片" + s);
                    // The temp file is deleted in both the success and the error branch, so it
                    // does not outlive one upload attempt.
                    FaceFileUtils.deleteTmpFaceFile();
                }, throwable -> {
                    FaceLogger.e("SGS 上传异常,删除缓存图片");
                    FaceLogger.e(throwable);
                    FaceFileUtils.deleteTmpFaceFile();
                });
    }
}
