/*
 * Sends the two config requests to the ops server over HTTPS with OkHttp and hands the outcome to
 * an OnHttpsRequestCallback. requestOps fetches every config for a scope, and requestSingleOps
 * fetches one named config. Both check the shared OpsInitConfig, serialise a request bean to JSON
 * and POST it with common headers. Replies are parsed on OkHttp's worker thread. Failures map to
 * numeric codes: 105 bad config, 102 transport error, 101 server said no, 108 unparsable reply.
 */
package com.sf.appManager.ops.utils;

import android.os.Build;
import android.text.TextUtils;

import com.sf.appManager.ops.OpsConfigManager;
import com.sf.appManager.ops.bean.OpsInitConfig;
import com.sf.appManager.ops.bean.RequestBean;
import com.sf.appManager.ops.bean.RequestSingleBean;
import com.sf.appManager.ops.biz.OnHttpsRequestCallback;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequestUtils {
    /**
     * OPSConfigUtils.reset sets this back to 0.
     */
    public static int failCount = 0;

    /**
     * Built once at class load; if no default manager exists, class initialisation fails. The same
     * instance goes into both the SSLContext and OkHttp's sslSocketFactory, which OkHttp requires
     * to match.
     */
    private static X509TrustManager MY_X509 = createDefaultTrustManager();

    // 使用系统默认的证书校验
    private static X509TrustManager createDefaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted CAs.
            factory.init((KeyStore) null);
            // Returns the first X509 manager; if none is found, control reaches the exception
            // after the loop.
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No default X509TrustManager");
    }

    /**
     * Code 105 is reported synchronously on the caller's thread and nothing is sent; every other
     * outcome arrives later on an OkHttp background thread.
     */
    public static void requestOps(String version, OnHttpsRequestCallback callback)
            throws NoSuchAlgorithmException, KeyManagementException {
        long start = System.currentTimeMillis();
        // A fresh client per call, with 30-second connect, read and write limits; building it
        // happens before the config check.
        OkHttpClient okHttpClient = new OkHttpClient()
                .newBuilder()
                .sslSocketFactory(getSslContext().getSocketFactory(), MY_X509)
                .hostnameVerifier(getHostnameVerifier())
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        MediaType mediaType = MediaType.parse("application/json");
        OpsInitConfig config = OpsConfigManager.getInstance().getConfig();
        // TextUtils.isEmpty treats null and "" alike, so a missing appKey, appId or empNo all give
        // 105.
        if (TextUtils.isEmpty(config.appKey) || TextUtils.isEmpty(config.appId) || TextUtils.isEmpty(config.empNo)) {
            callback.OnFail(105, "open-ops 请求参数不完整，请检查appId、appKey和empNo是否正确");
            return;
        }
        RequestBean requestBean = RequestBean.generateRequest(version, config);
        String requestParamJson = GsonUtils.bean2Json(requestBean);
        // hostUrl is joined as-is in front of the path.
        String requestUrl = config.hostUrl + "/api/app/getConfigByScope";
        OpsConfigLogUtils.d("open-ops   requestOps: %s param: %s", requestUrl, requestParamJson);
        RequestBody requestBody = RequestBody.create(mediaType, requestParamJson);
        Request request = new Request
                .Builder()
                .url(requestUrl)
                .method("POST", requestBody)
                .headers(Headers.of(createHeads()))
                .build();
        Call call = okHttpClient.newCall(request);
        // Both callback methods run on OkHttp's dispatcher thread, not the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                OpsConfigLogUtils.e(e);
                // Covers connection, timeout and cancellation errors; the message passed on may be
                // null.
                callback.OnFail(102, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // string() reads and closes the body, and the HTTP status is never checked, so
                    // a non-2xx reply carrying JSON still reaches the success test.
                    String result = response.body().string();
                    OpsConfigLogUtils.d("open-ops request ops api cost: %s ms result: %s",
                            System.currentTimeMillis() - start, result);
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing or non-boolean success field throws JSONException and becomes 108,
                    // while success false becomes 101.
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        JSONObject configObject = jsonObject.getJSONObject("object");
                        // optString yields "" for absent fields, so onSuccess gets empty strings,
                        // never null; configList is passed on as raw JSON text.
                        String version = configObject.optString("version");
                        String configResult = configObject.optString("configList");
                        callback.onSuccess(version, configResult);
                    } else {
                        callback.OnFail(101, "网络请求失败！！！");
                    }
                } catch (JSONException e) {
                    // Only parse errors are mapped; other exceptions, including IOException from
                    // reading the body, leave onResponse.
                    callback.OnFail(108, e.getMessage());
                }
            }
        });
    }

    /**
     * Same flow as requestOps, but it posts configName, refType and refId to the by-name endpoint
     * and returns the whole object node.
     */
    public static void requestSingleOps(String configName, int refType, String refId, OnHttpsRequestCallback callback)
            throws NoSuchAlgorithmException, KeyManagementException {
        long start = System.currentTimeMillis();
        OkHttpClient okHttpClient = new OkHttpClient()
                .newBuilder()
                .sslSocketFactory(getSslContext().getSocketFactory(), MY_X509)
                .hostnameVerifier(getHostnameVerifier())
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        MediaType mediaType = MediaType.parse("application/json");
        OpsInitConfig config = OpsConfigManager.getInstance().getConfig();
        if (TextUtils.isEmpty(config.appKey) || TextUtils.isEmpty(config.appId) || TextUtils.isEmpty(config.empNo)) {
            callback.OnFail(105, "open-ops 请求参数不完整，请检查appId、appKey和empNo是否正确");
            return;
        }
        RequestSingleBean requestBean = RequestSingleBean
                .generateRequest(configName, refType, refId, config);
        String requestParamJson = GsonUtils.bean2Json(requestBean);
        String requestUrl = config.hostUrl + "/api/app/getConfigByName";
        OpsConfigLogUtils.d("open-ops   requestSingleOps: %s param: %s",
                requestUrl, requestParamJson);
        RequestBody requestBody = RequestBody.create(mediaType, requestParamJson);
        Request request = new Request
                .Builder()
                .url(requestUrl)
                .method("POST", requestBody)
                .headers(Headers.of(createHeads()))
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                OpsConfigLogUtils.e(e);
                callback.OnFail(102, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String result = response.body().string();
                    OpsConfigLogUtils.d("open-ops request single ops api cost: %s ms result: %s",
                            System.currentTimeMillis() - start, result);
                    JSONObject jsonObject = new JSONObject(result);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        JSONObject configObject = jsonObject.getJSONObject("object");
                        // The version is always empty here; for {"success":true,"object":{"a":1}}
                        // the callback gets "" and {"a":1}.
                        callback.onSuccess("", configObject.toString());
                    } else {
                        callback.OnFail(101, "网络请求失败！！！");
                    }
                } catch (JSONException e) {
                    callback.OnFail(108, e.getMessage());
                }
            }
        });
    }

    /**
     * Rebuilt for each request; Headers.of rejects null values, so the device manufacturer and
     * model must be non-null.
     */
    private static Map<String, String> createHeads() {
        Map<String, String> heads = new HashMap<>();
        heads.put("Accept", "application/json");
        heads.put("content-type", "application/json");
        heads.put("os", "android");
        heads.put("manu", Build.MANUFACTURER);
        heads.put("model", Build.MODEL);
        return heads;
    }

    /**
     * Platform default verifier, so the certificate must match the requested host name.
     */
    private static HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    /**
     * A new context per request, with no client key managers and only the shared default trust
     * manager.
     */
    private static SSLContext getSslContext() throws NoSuchAlgorithmException, KeyManagementException {
        SSLContext sslContext = SSLContext.getInstance("SSL");
        sslContext.init(null, new TrustManager[]{MY_X509}, new SecureRandom());
        return sslContext;
    }
}
