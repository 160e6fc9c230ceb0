package com.elmelix.webviewservice.iml;

import android.app.Activity;

import com.google.gson.Gson;
import com.elmelix.hybridbridge.HandleResult;
import com.elmelix.hybridbridge.JsAction;
import com.elmelix.hybridbridge.RxBus;
import com.elmelix.webviewservice.entity.FileDataBean;
import com.elmelix.webviewservice.entity.JsFileEntity;

import java.io.File;
import java.io.IOException;

import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Action "jsUpLoadFile": uploads the file at data.filepath as multipart part "file" to data.url and returns
 * the server's answer (or the error).
 */
public class JsUpLoadFile extends JsAction {

    public static final String ACTION = "jsUpLoadFile";

    @Override
    protected void handleAction(Activity context, String jsonStr) {
        JsFileEntity entity = new Gson().fromJson(jsonStr, JsFileEntity.class);
        final FileDataBean data = entity == null ? null : entity.getData();
        if (data == null || data.getFilepath() == null || data.getUrl() == null) {
            RxBus.getInstance().post(new HandleResult("{\"code\":\"300\"}"));
            return;
        }
        Schedulers.io().scheduleDirect(() -> RxBus.getInstance().post(new HandleResult(upload(data))));
    }

    private static String upload(FileDataBean data) {
        File file = new File(data.getFilepath());
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(data.getUrl()).post(body).build()).execute()) {
            return response.body() == null ? "" : response.body().string();
        } catch (IOException | RuntimeException e) {
            return "{\"code\":\"300\",\"msg\":" + new Gson().toJson(String.valueOf(e.getMessage())) + "}";
        }
    }
}
