/*
 * Sends a reply to a feedback task, uploading any attached photos first and then posting the reply
 * with the resulting file IDs. sendReplyFeedbackRequest starts one upload per photo and zips the
 * uploads, so all their responses arrive together and in list order. buildImageResponsePath turns
 * those responses into one comma-separated ID string. sendReply then posts the reply as JSON, and
 * on a response other than "null" it clears the upload folder and emits "success". Without photos
 * the uploads are skipped and the reply is posted with no fileIds.
 */
package com.elmelix.unite.feedback.biz;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.utils.RxUtils;
import com.elmelix.unite.business.utils.URLUtil;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.feedback.model.ImageMetaInfo;
import com.elmelix.unite.feedback.model.PhotoPathBean;
import com.elmelix.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.functions.FuncN;

/**
 * <pre>
 *     desc  : 回复反馈接口处理业务类(先上传文件，获取文件ID,在发送回复反馈接口)
 * </pre>
 */
public class ReplyFeedbackBiz {

    /**
     * Appended to the file host from HostManagerUtil; each photo is posted here on its own.
     */
    public static final String FILE_UPLOAD_URL = "/oss/itsmFileService/uploadFile";
    /**
     * Resolved to a full address through URLUtil.getTSUrl in sendReply.
     */
    public static final String REPLYFEECBACK_URL = "/sgs-gateway-sync/routeService/itil-itsm/reply";
    public static final String BACK_NULL = "null";

    /**
     * Emits exactly one null item and then completes, so downstream still gets an onNext where
     * Observable.empty() would give only onCompleted.
     */
    private static <T> Observable<T> empty4Next() {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 发送回复反馈请求，先上传文件，再发起反馈请求
     *
     * @param taskId            taskId,
     * @param desc              反馈内容
     * @param title             反馈标题
     * @param photoPathBeanList 图片文件列表
     * @return Observable<String>
     */
    public static Observable<String> sendReplyFeedbackRequest(final String taskId, final String desc,
                                                              final String title, List<PhotoPathBean> photoPathBeanList) {
        // One upload stream per photo, kept in list order so that zip passes the responses on in
        // that same order.
        List<Observable<String>> observables = new ArrayList<>(0);
        if (null != photoPathBeanList && photoPathBeanList.size() > 0) {
            for (int i = 0; i < photoPathBeanList.size(); i++) {
                // Each photo is wrapped in an inner Observable, and a null entry gets empty4Next
                // instead; the flatMap below flattens it and starts an upload for whatever item it
                // carries.
                final Observable<String> observable = Observable.just(photoPathBeanList.get(i))
                        .map(new Func1<PhotoPathBean, Observable<PhotoPathBean>>() {
                            @Override
                            public Observable<PhotoPathBean> call(final PhotoPathBean photoPathBean) {
                                if (null != photoPathBean) {
                                    return Observable.just(photoPathBean);
                                }
                                return ReplyFeedbackBiz.empty4Next();
                            }
                        })
                        .flatMap(new Func1<Observable<PhotoPathBean>, Observable<? extends String>>() {
                            @Override
                            public Observable<? extends String> call(Observable<PhotoPathBean> fileObservable) {
                                return fileObservable.flatMap(new Func1<PhotoPathBean, Observable<String>>() {
                                    @Override
                                    public Observable<String> call(PhotoPathBean photoPathBean) {
                                        // The file part is named "upfile"; the String result of
                                        // the upload is read later as a JSON response by
                                        // buildImageResponsePath.
                                        return UploadFileBiz.sendMultipartRequest(HostManagerUtil.getHostNewFileNetwork() + FILE_UPLOAD_URL, null, "upfile", photoPathBean);
                                    }
                                });
                            }
                        });
                observables.add(observable);
            }
            // zip waits for one item from every upload; an error from any upload ends the chain
            // with that error and no reply is posted, and an upload that completes without an item
            // makes zip complete without one.
            return Observable.zip(observables, new FuncN<String>() {
                        @Override
                        public String call(java.lang.Object... args) {
                            return buildImageResponsePath(args);
                        }
                    }).flatMap(new Func1<String, Observable<String>>() {
                        /**
                         *  上传文件成功后，向服务器发送回复反馈
                         * @param s String
                         * @return Observable<String>
                         */
                        @Override
                        public Observable<String> call(String s) {
                            // An empty ID string means no upload response carried a body. The
                            // reply is not sent, and the subscriber receives a single null item
                            // instead.
                            if (StringUtils.isEmpty(s)) {
                                return ReplyFeedbackBiz.empty4Next();
                            }
                            // The joined IDs go to sendReply unchanged, trailing comma included.
                            return sendReply(taskId, desc, title, s);
                        }
                    }
            ).compose(RxUtils.<String>applySchedulers());
        } else {
            //无图片反馈
           return  Observable.just("").flatMap(new Func1<String, Observable<String>>() {
                @Override
                public Observable<String> call(String s) {
                    // The "" seed makes sendReply leave out the fileIds key, so the reply carries
                    // only text.
                    return sendReply(taskId, desc, title, s);
                }
            }).compose(RxUtils.<String>applySchedulers()) ;
        }
    }


    /**
     * send replay request
     *
     * @param taskId  taskId
     * @param desc    反馈内容
     * @param title   反馈标题
     * @param fileIds 上传的文件IDs
     * @return Observable<String>
     */
    private static Observable<String> sendReply
    (final String taskId, final String desc, final String title, final String
            fileIds) {
        // The POST is made when the Observable is subscribed, not when sendReply is called, so
        // each new subscription posts the reply again.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                // The employee number from UserInfoManager's courier user info is sent as userId.
                String empNum = UserInfoManager.getInstance().getCourierUserInfo().getEmpNum();
                HashMap<String, Object> params = new HashMap<>();
                params.put("taskId", taskId);
                params.put("userId", empNum);
                params.put("content", desc);
                params.put("itsmKey", "hht");
                params.put("itsmToken", "ITSM_TOKEN_PLACEHOLDER");
                // For example "17,18," is sent as it is, while "" leaves the key out.
                if (!StringUtils.isEmpty(fileIds)) {
                    params.put("fileIds", fileIds);
                }
                Gson mGson = new GsonBuilder().disableHtmlEscaping().create();
                String url = ReplyFeedbackBiz.REPLYFEECBACK_URL;
                String sParams = mGson.toJson(params);
                ComRequestConfig config = new ComRequestConfig()
                        .setUrl(URLUtil.getTSUrl(url))
                        .setBodyParam(sParams.getBytes());
                // Inside these callbacks the int taskId parameter shadows the String taskId of
                // sendReply.
                ComRequestManager.sendPostHttpRequest(config, new ICallBack2() {
                    @Override
                    public void onSuccess(int taskId, String result) {
                        // A null body or the literal text "null" completes the stream without
                        // "success" and leaves the upload folder in place.
                        if (null != result && !result.equals("null")) {
                            //清空所有文件
                            UploadFileBiz.cleanFolder();
                            subscriber.onNext("success");
                        }
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String errorMsg, List<String> params) {
                        // Only errorMsg reaches the subscriber; errorCode and params are dropped.
                        subscriber.onError(new Throwable(errorMsg));
                    }
                });
            }
        });
    }


    /**
     * 根据多个Response，构造多张图片的ID，每个ID之间的逗号例如(17366441,17366440,)
     *
     * @param args Object
     * @return String
     */
    private static String buildImageResponsePath(java.lang.Object... args) {
        // With no String arguments the result stays "", which sendReplyFeedbackRequest treats as
        // no IDs.
        StringBuffer buffer = new StringBuffer();
        if (null != args && args.length > 0) {
            for (Object object : args) {
                if (object instanceof String) {
                    String json = (String) object;
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // "obj" is read as text and parsed a second time, into ImageMetaInfo.
                        String obj = jsonObject.optString("obj");
                        ImageMetaInfo imageMetaInfo = GsonUtils.json2Bean(obj, ImageMetaInfo.class);
                        buffer.append(imageMetaInfo.getFileId());
                        buffer.append(",");
                    } catch (Exception e) {
                        // A response that cannot be read fails the whole zip, so no reply is
                        // sent with a partial ID list.
                        throw new RuntimeException(e);
                    }

                }
            }
        }
        return buffer.toString();
    }
}
