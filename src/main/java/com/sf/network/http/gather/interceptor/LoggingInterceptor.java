/*
 * Times every request passing through OkHttp and records its status code and duration as a JSON
 * event for batched upload. The constructor builds an UploadConfig for the given server URL, reads
 * the app version and a device id, and starts a ScheduleService. intercept then feeds one event
 * per request into that service. When a batch is built, JsonMaker wraps the stored events with
 * app, device and OS fields into one JSON body.
 */
package com.sf.network.http.gather.interceptor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.sf.network.http.gather.xlog.DeviceId;
import com.sf.network.http.gather.xlog.EventEntity;
import com.sf.network.http.gather.xlog.EventMaker;
import com.sf.network.http.gather.xlog.NetworkUtils;
import com.sf.network.http.gather.xlog.ScheduleService;
import com.sf.network.http.gather.xlog.UploadConfig;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加此拦截器后会自动监听业务请求，并对请求进行抽样上报处理
 */
public final class LoggingInterceptor implements Interceptor {
    /**
     * 4 minutes 30 seconds, which is 270000 ms between uploads.
     */
    private static final int UPLOAD_INTERVAL = 1000 * 60 * 4 + 1000 * 30;//有一点延迟
    private static final byte ANDROID_OS = 0;
    private int versionCode = 0;
    private String versionName = "0.0";
    private String deviceId;
    private String appCode = "";
    private String appKey = "";
    private final boolean isIgnoreCert;
    private final String url;
    /**
     * Code recorded when the request throws instead of returning a response.
     */
    private static final int OTHER_ERROR_CODE = -1; //其他异常的code
    private final ScheduleService scheduleService;


    public LoggingInterceptor(Context context, String url, String appKey, String appCode, boolean isIgnoreCert) {
        this.appKey = appKey;
        this.appCode = appCode;
        this.isIgnoreCert = isIgnoreCert;
        this.url = url;
        // initConfig reads url and isIgnoreCert, so those fields must be assigned before this
        // call.
        UploadConfig config = initConfig(context);
        initAppParams(context);
        NetworkUtils.INSTANCE.injectContext(context);
        // Created last so that the config it receives is complete.
        scheduleService = new ScheduleService(config);
    }

    private void initAppParams(Context context){
        versionCode = getVersionCode(context);
        versionName = getVersionName(context);
        deviceId = DeviceId.getDeviceId(context);
    }

    /**
     * Returns 0 if the package lookup fails; getVersionName uses the same fallback with an empty
     * string.
     */
    public int getVersionCode(Context context) {
        PackageManager manager = context.getPackageManager();
        int code = 0;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    public String getVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        String name = "";
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            name = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    private UploadConfig initConfig(Context context) {
        UploadConfig config = new UploadConfig();
        // JsonMaker is an inner class, so the batches it builds read this interceptor's appCode,
        // appKey and deviceId.
        config.eventMaker = new JsonMaker();
        config.uploadInterVal = UPLOAD_INTERVAL;
        config.uploadDir = context.getExternalCacheDir().getAbsolutePath();
        config.serverUrl = url;
        // Certificate checking is the inverse of the ignore flag passed to the constructor.
        config.isHttpsSafe = !isIgnoreCert;
        return config;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Timing covers the whole rest of the chain, including later interceptors and network I/O.
        long startNs = System.nanoTime();
        try {
            Request request = chain.request();
            Response response = chain.proceed(request);
            long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
            // Example: a 200 response that took 250 ms records code 200 and delay 250.
            requestEnd(response.code(), tookMs);
            return response;
        } catch (Exception e) {
            long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
            // A failed request still produces an event, with code -1. The exception is then
            // rethrown unchanged, so the caller sees the same failure.
            requestEnd(OTHER_ERROR_CODE, tookMs);
            throw e;
        }
    }

    private void requestEnd(int code, long delayTime) {
        try {
            String data = makeData(code, delayTime);
            scheduleService.addEvent(new EventEntity(data, System.currentTimeMillis()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds {time, event "report_http", properties {code, delay, versionCode, versionName}} as a
     * string; toJsonArray parses the stored string back.
     */
    private String makeData(int code, long delayTime) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("time", System.currentTimeMillis());
        jsonObject.put("event", "report_http");

        JSONObject proObj = new JSONObject();
        proObj.put("code", code); //网络请求状态码
        proObj.put("delay", delayTime); //网络请求时间单位毫秒
        proObj.put("versionCode", versionCode);
        proObj.put("versionName", versionName);
        proObj.put("delay", delayTime);

        jsonObject.put("properties", proObj);
        return jsonObject.toString();
    }

    private String toJsonArray(List<EventEntity> datas) throws JSONException {
        // An empty batch yields null instead of a body with an empty events array.
        if (datas.size() == 0) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        for (EventEntity event : datas) {
            // Each stored event is re-parsed so it nests as a JSON object, not as an escaped
            // string.
            jsonArray.put(new JSONObject(event.data));
        }

        JSONObject object = new JSONObject();
        object.put("appCode", appCode);
        object.put("appKey", appKey);
        object.put("deviceId", deviceId);
        object.put("os", ANDROID_OS);
        object.put("events", jsonArray);

        return object.toString();
    }

    private class JsonMaker implements EventMaker {
        @Override
        public String makeEventsQuery(List<EventEntity> datas) {
            try {
                return toJsonArray(datas);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A JSON failure returns null, the same result as an empty batch.
            return null;
        }
    }


}
