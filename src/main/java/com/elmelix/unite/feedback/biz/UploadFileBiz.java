package com.elmelix.unite.feedback.biz;

import com.elmelix.base.AppContext;
import com.elmelix.unite.business.base.net.OkHttpClientProvider;
import com.elmelix.unite.feedback.model.PhotoPathBean;
import com.elmelix.unite.feedback.utils.FeedbackLogUtils;
import com.elmelix.unite.feedback.utils.UploadFileUtil;
import com.elmelix.utils.GsonUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;
import rx.Subscriber;

/**
 * Uploads the photos of a feedback to the file service: one multipart request a photo, with the
 * upload headers (the "ehead" among them) that the file service reads; keeps the folder the photos
 * wait in until their feedback is sent.
 */
public class UploadFileBiz {

    public static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    /** Picture type of a feedback photo in the upload head. */
    private static final int FEEDBACK_PIC_TYPE = 106;

    private static File uploadFolder() {
        File root = AppContext.getAppContext().getExternalFilesDir(null);
        if (root == null) {
            root = AppContext.getAppContext().getFilesDir();
        }
        return new File(root, "feedback_upload");
    }

    /** Path of a file of that name in the upload folder. */
    public static String uploadFilePath(String fileName) {
        return new File(uploadFolder(), fileName).getAbsolutePath();
    }

    /** Deletes the photos that waited in the upload folder. */
    public static void cleanFolder() {
        File[] files = uploadFolder().listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && !file.delete()) {
                FeedbackLogUtils.d("cleanFolder: %s not deleted", file.getName());
            }
        }
    }

    /** Adds the upload headers of the file service, with the given upload head. */
    public static void addRequestHeader(Request.Builder builder, String ehead) {
        for (Map.Entry<String, String> header : UploadFileUtil.getHeaders(ehead).entrySet()) {
            if (header.getValue() != null) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
    }

    /**
     * Posts the photo as the form part fileKey (with the given form fields) and emits the service's
     * answer as it is; a failed call ends the stream with its error.
     */
    public static Observable<String> sendMultipartRequest(final String url, final HashMap<String, String> params,
                                                          final String fileKey, final PhotoPathBean photoPathBean) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                File file = new File(photoPathBean.getPhotoPath());
                MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
                if (params != null) {
                    for (Map.Entry<String, String> param : params.entrySet()) {
                        body.addFormDataPart(param.getKey(), param.getValue());
                    }
                }
                body.addFormDataPart(fileKey, file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
                Request.Builder request = new Request.Builder().url(url).post(body.build());
                String ehead = GsonUtils.bean2Json(UploadFileUtil.getEHead(photoPathBean.getImgFileId(),
                        photoPathBean.getTakePhotoTime(), GsonUtils.bean2Json(photoPathBean), null, 1, 1, FEEDBACK_PIC_TYPE));
                addRequestHeader(request, ehead);
                try (Response response = OkHttpClientProvider.getOkHttpClient().newCall(request.build()).execute()) {
                    subscriber.onNext(response.body() == null ? null : response.body().string());
                    subscriber.onCompleted();
                } catch (IOException e) {
                    FeedbackLogUtils.d("uploadfile onFailure:" + e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }
}
