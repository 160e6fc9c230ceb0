/*
 * Builds and sends the courier feedback and photo upload requests, and stores submitted feedback
 * in the local Room database. Each network method returns a cold RxJava 1 Observable: subscribing
 * assembles the request from the current courier's user info and fires one POST through
 * ComRequestManager. The callback then ends the stream, either by emitting the raw response string
 * and completing, or by raising an AppDataException. The two save methods write synchronously on
 * the calling thread. saveFeedbackItem2DB also announces the new item with a local broadcast, and
 * FeedbackItemModel later reads the step-status text it stores.
 */
package com.elmelix.unite.feedback.model;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selvarel.fileEncrypt.FileEncryptionManager;
import com.elmelix.base.AppContext;
import com.elmelix.basestore.feedbackstorge.FeedbackLocalDbHelper;
import com.elmelix.basestore.tables.FeedBackBean;
import com.elmelix.basestore.tables.FeedbackItemBean;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.business.utils.URLUtil;
import com.elmelix.unite.business.utils.Utils;
import com.elmelix.unite.comui.utils.AppUtils;
import com.elmelix.unite.comui.utils.DateUtil;
import com.elmelix.unite.comui.utils.LogUtils;
import com.elmelix.unite.comui.utils.ManifestUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.utils.FeedbackLogUtils;
import com.elmelix.unite.feedback.utils.UploadFileUtil;
import com.elmelix.utils.GsonUtils;

import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 反馈数据处理Model层
 */

public class CourierFeedbackModelImpl implements CourierFeedbackModel {

    /**
     * @param desc  反馈描述
     * @param title 标题
     */
    @Override
    public Observable<String> sendFeedbackRequest(String sourceCaseId, String desc, String title, List<String> attachments, String waybillNo, List<String> imgUrls) {
        // Nothing is sent until subscription, and each new subscriber builds a fresh parameter map
        // and posts again, so subscribing twice submits the feedback twice.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                LogUtils.d("uploadImg FeedBack->  sendFeedbackRequest:");
                // Values are typed Object so that list values such as attachments can sit beside
                // plain strings in the same request body.
                HashMap<String, Object> params = new HashMap<>();
                params.put("SOURCEID", "2");
                params.put("CHANNELID", "248");
                params.put("SOURCECASEID", sourceCaseId);
                // OWNER and customAccount both take the username from UserInfoManager, so the two
                // keys always carry the same value.
                params.put("OWNER", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
                params.put("TITLE", title);
                params.put("CONTENT", desc);
                params.put("customClassication", "故障类");
                params.put("customVersion", AppUtils.getVersionName(AppContext.getAppContext()));
                params.put("customModule", ResUtil.getString(R.string.text_module_name));
                params.put("customAccount", UserInfoManager.getInstance().getCourierUserInfo().getUsername());

                params.put("customMobile", UserInfoManager.getInstance().getCourierUserInfo().getDigitalMobile());
                // A null or empty attachments list leaves the key out of the body rather than
                // sending an empty array; imgUrls and the waybill number follow the same rule.
                if (attachments != null && !attachments.isEmpty()) {
                    params.put("attachments", attachments);
                }
                if (imgUrls != null && !imgUrls.isEmpty())
                    params.put("imgUrls", imgUrls);

                //运单号
                if (!StringUtils.isEmpty(waybillNo))
                    params.put("customvalueWaybillNo", waybillNo);

                ComRequestConfig config = new ComRequestConfig();
                config.setUrl(URLUtil.getTSUrl("/sgs-gateway-sync/syncquery/addIncidents"));
                config.setBodyParam(params);
                // On success, the untouched response string is emitted once and the stream
                // completes, so callers must parse it themselves. On failure, errorCode and msg
                // are both wrapped into AppDataException.
                ComRequestManager.sendPostHttpRequest(config, new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, String result) {
                        FeedbackLogUtils.d("addFeedback onSuccess : " + result);
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String msg) {
                        FeedbackLogUtils.d("addFeedback onFailed : " + msg);
                        subscriber.onError(new AppDataException(errorCode, msg));
                    }
                });

            }
        });

    }

    @Override
    public Observable<String> uploadImg(final PhotoPathBean photoPathBean) {
        // Uploads one local photo as a raw byte body, with its metadata carried in request
        // headers. Like sendFeedbackRequest, it emits the server response string once.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {

                Log.d("FEEDBACK", ("图片ID" + photoPathBean.getImgFileId() + "图片路径" + photoPathBean.getPhotoPath()));
                String mNetCode = UserInfoManager.getInstance().getCourierUserInfo().getNetCode();
                ImageFileUploadBean mImgBean = new ImageFileUploadBean();
                mImgBean.setImageFileId(photoPathBean.getImgFileId());
                mImgBean.setImageType("106");
                mImgBean.setZoneCode(mNetCode);
                mImgBean.setScanTime(photoPathBean.getTakePhotoTime());

                // The headers come from UploadFileUtil.getHeaders, applied to the JSON of a head
                // object built from the file id, the photo time and the whole PhotoPathBean
                // serialized to JSON.
                HashMap<String, String> params = UploadFileUtil.getHeaders(GsonUtils.bean2Json(UploadFileUtil.getEHead(photoPathBean.getImgFileId(), photoPathBean.getTakePhotoTime(), GsonUtils.bean2Json(photoPathBean), null, 1, 1, 106)));
                LogUtils.d("->params:" + params.toString());

                byte[] bytes;
                // When the manifest marks files as encrypted, decryption is tried first. If it
                // returns null or zero bytes, the file is read as-is, so a photo that cannot be
                // decrypted is still sent as its plain bytes.
                if (ManifestUtils.getInstance().isEncrypt(AppContext.getAppContext())) {
                    bytes = FileEncryptionManager.getInstance().getFileEncryption().fileDecryptBytes(photoPathBean.getPhotoPath());
                    if (bytes == null || bytes.length == 0) {
                        bytes = Utils.getBytes(photoPathBean.getPhotoPath());
                    }
                } else {
                    bytes = Utils.getBytes(photoPathBean.getPhotoPath());
                }

                ComRequestConfig config = new ComRequestConfig();
                config.setUrl(URLUtil.getTSUrl("/img/sgs-exp/upload"));
                config.setHeaders(params);
                config.setBodyParam(bytes);
                ComRequestManager.sendPostHttpRequest(config, new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, String result) {
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                        LogUtils.d("uploadImg->" + "onSuccess  result:" + result);
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String msg) {
                        // Unlike sendFeedbackRequest, only msg goes into the exception; errorCode
                        // reaches the log alone.
                        subscriber.onError(new AppDataException(msg));
                        LogUtils.d("uploadImg->" + "onSuccess  errorCode:" + errorCode + "  msg:" + msg);
                    }
                });
            }
        });
    }

    /**
     * Stores a submitted feedback as a FeedBackBean for the current courier. The photo list
     * becomes a JSON array in the attachments column only when it is non-null. The record gets
     * both a formatted creation date and an epoch-millisecond display timestamp, and starts unread
     * and not deleted.
     */
    @Override
    public void saveFeedback2DB(String sourceCaseId, String desc, String title, List<PhotoPathBean> mPhotoPathList) {
        FeedBackBean feedBackBean = new FeedBackBean();
        feedBackBean.setUserId(UserInfoManager.getInstance().getCourierUserInfo().getId());
        feedBackBean.setSourceCaseId(sourceCaseId);
        feedBackBean.setTitle(title);
        feedBackBean.setTaskContent(desc);
        if (mPhotoPathList != null) {
            feedBackBean.setAttachements(GsonUtils.array2Json(mPhotoPathList));
        }
        feedBackBean.setCreateDate(DateUtil.getDateTime());
        feedBackBean.setShowTimeStamp(System.currentTimeMillis());
        feedBackBean.setRead(false);
        feedBackBean.setDelete(false);
        FeedbackLocalDbHelper.getInstance().getRoomDB().getCourierFeedbackDao().insertItem(feedBackBean);
    }

    /**
     * 提交反馈请求成功后，直接将反馈item存入数据库并发送本地广播
     */
    @Override
    public void saveFeedbackItem2DB(String taskId, String desc, String title) {
        // Builds a list row that starts in progress, owned by the current courier's employee
        // number rather than the username.
        FeedbackItemBean bean = new FeedbackItemBean();
        bean.setOwnerName(UserInfoManager.getInstance().getCourierUserInfo().getEmpNum());
        // taskId must be a decimal integer string; anything else makes Integer.valueOf throw
        // NumberFormatException before anything is stored.
        bean.setTaskId(Integer.valueOf(taskId));
        bean.setTitle(title);
        bean.setTaskContent(desc);
        bean.setCreateDate(DateUtil.getDateTime());
        bean.setTaskStatusCode(FeedbackItemBean.StatusType.PROGESSING + "");
        bean.setTaskStatus("进行中");
        // FeedbackItemModel shows only the part after the colon, so this row's status reads "未响应"
        // in the list.
        bean.setTaskStepStatus("事件处理:" + "未响应");
        FeedbackLocalDbHelper.getInstance().getRoomDB().getFeedbackDao().insertItem(bean);

        // The same bean that was just inserted is broadcast as a Serializable under the key
        // "feedback". LocalBroadcastManager delivers it only to receivers in this process
        // registered for this action.
        Intent intent = new Intent("com.elmelix.next.action.addfeedback");
        Bundle bundle = new Bundle();
        bundle.putSerializable("feedback", bean);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(AppContext.getAppContext()).sendBroadcast(intent);
    }
}
