/*
 * Uploads a photo file to the file service as a multipart form, wrapped in an Observable. Each
 * upload gets an image id of the form uuid_waybill_yyyyMMdd_type_netCode.jpg, built by
 * getPhotoImgId with getTimeFormatOfyyyyMMdd. That id and the photo time go into an EHead that is
 * serialized to JSON and attached as request headers through UploadFileBiz. The HTTP call is
 * enqueued on OkHttp's own threads, and its response body or IOException becomes the Observable's
 * item or error.
 */
package com.elmelix.next.verify.util;

import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.base.net.OkHttpClientProvider;
import com.elmelix.unite.comui.utils.DateUtil;
import com.elmelix.unite.comui.utils.IDUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.feedback.biz.UploadFileBiz;
import com.elmelix.unite.feedback.model.EHead;
import com.elmelix.unite.feedback.model.PhotoPathBean;
import com.elmelix.unite.feedback.utils.FeedbackLogUtils;
import com.elmelix.unite.feedback.utils.UploadFileUtil;
import com.elmelix.utils.GsonUtils;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * @description 上传拍照照片-提交接口
 */
public class UploadPhotoStatusUtil {

    /**
     * Image type code, used both inside the id and in the EHead.
     */
    public static final int IMG_TYPE = 56;

    /**
     * 上传拍照照片-提交接口
     */
    private static String FACE_UPLOAD_URL = "/oss/uisqsFileService/imageUpload";

    /**
     * 拍照图片ID 规则：
     *  UUID_运单号_拍照时间(格式YYYYMMDD)_图片类型_网点编码.jpg
     * @return 图片ID
     * @param waybillNo 运单号
     * @param mPhotoTime 拍照时间，为空时取当前时间
     * @param mImgType  图片类型
     */
    public static String getPhotoImgId(String waybillNo, String mPhotoTime, String mImgType) {
        String mUUID = IDUtils.getUUID();
        // A blank UUID falls back to the current epoch milliseconds so the id still has a varying
        // prefix.
        if (StringUtils.isEmpty(mUUID)) {
            mUUID = String.valueOf(new Date().getTime());
        }
        String mNetCode = UserInfoManager.getInstance().getCourierUserInfo().getNetCode();

        StringBuilder builder = new StringBuilder();
        // With no photo time, now is formatted as yyyy-MM-dd HH:mm:ss and then cut to eight
        // digits; from uploadFacePhoto this yields
        // <uuid>_UniformHelmetphoto_<yyyyMMdd>_56_<netCode>.jpg.
        builder.append(mUUID)
                .append("_")
                .append(waybillNo)
                .append("_")
                .append(getTimeFormatOfyyyyMMdd(StringUtils.isEmpty(mPhotoTime) ? DateUtil.getCustomTime("yyyy-MM-dd HH:mm:ss") :
                        mPhotoTime))
                .append("_")
                .append(mImgType)
                .append("_")
                .append(mNetCode)
                .append(".jpg");

        return builder.toString();

    }

    public static String getTimeFormatOfyyyyMMdd(String strDate) {
        // Parses the text with DateUtil.getDateTime and reformats it, so the input must be in a
        // form that parser accepts.
        Date date = DateUtil.getDateTime(strDate);
        SimpleDateFormat sd = new SimpleDateFormat("yyyyMMdd");
        return sd.format(date);
    }
    /**
     * 上传文件RxJava
     *
     */
    public static Observable<String> uploadFacePhoto(String imgPath) {
        // Nothing runs until subscription, and each subscriber triggers its own upload.
        return Observable.<String>create(subscriber -> {
                    PhotoPathBean pathBean = new PhotoPathBean();
                    // The fixed label UniformHelmetphoto fills the waybill position and type 56
                    // the type position of the id.
                    pathBean.setImgFileId(getPhotoImgId("UniformHelmetphoto", DateUtil.getDateTime(), IMG_TYPE + ""));
                    pathBean.setPhotoPath(imgPath);
                    pathBean.setTakePhotoTime(DateUtil.getDateTime());

                    // The whole PhotoPathBean is also serialized into the header as JSON.
                    EHead eHead = UploadFileUtil.getEHead(pathBean.getImgFileId(), pathBean.getTakePhotoTime(), GsonUtils.bean2Json(pathBean),
                            null, 1, 1, IMG_TYPE);

                    eHead.ext = "EX0000000000000";

                    String ehead = GsonUtils.bean2Json(eHead);
                    MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();

                    multipartBodyBuilder.setType(MultipartBody.FORM);

                    // Only ensures the parent folder of UploadFileBiz's hht upload path exists;
                    // the image itself is read from imgPath.
                    File folder = new File(UploadFileBiz.uploadFilePath("hht")).getParentFile();
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }

                    File file = new File(imgPath);

                    // The file is sent as the signImage part under UploadFileBiz.MEDIA_TYPE_PNG.
                    multipartBodyBuilder.addFormDataPart("signImage",  //添加图片
                            file.getName(),
                            RequestBody.create(UploadFileBiz.MEDIA_TYPE_PNG, file));

                    RequestBody requestBody = multipartBodyBuilder.build();
                    Request.Builder RequestBuilder = new Request.Builder();

                    // The host comes from HostManagerUtil's file network host, not the general
                    // HTTP host used elsewhere in this package.
                    String reqUrl = HostManagerUtil.getHostNewFileNetwork() + FACE_UPLOAD_URL;
                    RequestBuilder.url(reqUrl);
                    RequestBuilder.post(requestBody);

                    UploadFileBiz.addRequestHeader(RequestBuilder, ehead);

                    Request request = RequestBuilder.build();

                    OkHttpClient mOkHttpClient = OkHttpClientProvider.getOkHttpClient();

                    // enqueue returns at once; the callbacks run on OkHttp's dispatcher threads,
                    // so downstream sees them off the subscribing thread.
                    mOkHttpClient.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // The error ends the stream; the onComplete that follows has no effect
                            // once a terminal event was sent.
                            subscriber.onError(e);
                            FeedbackLogUtils.d("uploadfile onFailure:" + e.getMessage());
                            subscriber.onComplete();
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // Any HTTP status reaches onNext as a body string; subscribers see an
                            // error only for transport failures.
                            String body = response.body().string();
                            subscriber.onNext(body);
                            FeedbackLogUtils.d("uploadfile onNext:" + body);
                            subscriber.onComplete();
                        }
                    });
                }
        );
    }
}
