/*
 * Uploads stored event batches over HTTP, one batch per timer tick, on the handler thread
 * inherited from ReportWorker. tryStartReport arms a 30-second WHAT_REPORT message, doReportInner
 * reads the next batch for appId from DBHelper, and doReportHttp posts it via buildRequest and
 * deletes the row only on success. failCount decides whether the base class keeps rescheduling. A
 * network broadcast receiver clears pending work and restarts the loop once a connection is back.
 * When the URL contains a fixed product key, token mode is used: tokenRequst fetches a token
 * asynchronously and buildRequest sends it as a header.
 */
package com.sf.event.http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.util.JsonFormat;
import com.sf.event.EventMaker;
import com.sf.event.SfEventTrack;
import com.sf.event.db.DBHelper;
import com.sf.event.log.DebugLoger;
import com.sf.event.log.SfEventLogUtils;
import com.sf.event.model.QueryModel;
import com.sf.event.model.json.JsonEventMaker;
import com.sf.event.model.prob.MessageOuterClass;
import com.sf.event.model.prob.ProbEventMaker;
import com.sf.event.utils.DeviceUtils;
import com.sf.event.utils.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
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

import org.json.JSONObject;

public class HttpReportWorker extends ReportWorker {

    private static final String TAG = "SfEventLog";
    /**
     * Used for every POST here, including the protobuf byte body and the token request.
     */
    private static final MediaType MEDIA_JSON = MediaType.parse("application/json; charset=utf-8");
    private final Gson gson;
    private OkHttpClient httpClient;
    private String url;
    /**
     * Set from the result of scheduling a WHAT_REPORT message; once true, tryStartReport without
     * restart only re-arms the timer when the loop has stopped.
     */
    private boolean isStart;
    private EventMaker eventMaker;
    /**
     * Stays empty until a token request answers with code "0"; it is written from the OkHttp
     * callback and read when building and gating uploads.
     */
    private String token = "";
    /**
     * Selects token mode: a token header on requests, and success judged by the body's code as
     * well as the HTTP status.
     */
    private final boolean isIotMethod;

    public HttpReportWorker(Context context, String appId, DBHelper dbHelper, Strategy strategy,
                            String url, EventMaker eventMaker) {
        // Only the application context is passed on, and the same one is used for the receiver
        // registration.
        super(context.getApplicationContext(), appId, dbHelper);
        this.url = url;
        this.eventMaker = eventMaker;
        // HTML escaping is off, so characters such as '=' or '&' in the token parameters are
        // written literally in the JSON.
        gson = new GsonBuilder().disableHtmlEscaping().create();
        buildHttp(strategy);
        NetworkUtils.registe(context.getApplicationContext(), new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Drops every pending report message first, so a restart never leaves two timers.
                // Without a network the loop stays stopped until a later broadcast finds one.
                threadHandler.removeCallbacksAndMessages(null);
                if (NetworkUtils.isNetworkAvailable(context)) {
                    DebugLoger.d(TAG, "network listener tryStartReport " + intent.getAction());
                    tryStartReport(true);
                }
            }
        });
        //判断上传方式
        isIotMethod = url.contains("com_elmelix_next");
        // The token is requested at once, so one may already be present when the first upload runs
        // 30 seconds later.
        if (isIotMethod) {
            tokenRequst();
        }
    }

    private void buildHttp(Strategy strategy) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Timeouts are in seconds; with the Strategy defaults each one is 60 seconds.
        builder.connectTimeout(strategy.connectTimeout, TimeUnit.SECONDS);
        builder.readTimeout(strategy.readTimeout, TimeUnit.SECONDS);
        builder.writeTimeout(strategy.writeTimeout, TimeUnit.SECONDS);
        isHttpsSafe(builder, strategy.isHttpsSafe);
        httpClient = builder.build();
    }

    @Override
    public void shutdown() {
        super.shutdown();
        // Stops OkHttp's executor from taking new calls and cancels queued and running ones,
        // including a pending token request.
        httpClient.dispatcher().executorService().shutdown();
        httpClient.dispatcher().cancelAll();
    }

    /**
     * Acts only when the flag is false, installing a TLS socket factory built on the platform's
     * default X509 trust manager. If no such manager exists or setup throws, the builder keeps
     * OkHttp's own settings and the error is only logged.
     */
    private void isHttpsSafe(OkHttpClient.Builder builder, boolean isHttpsSafe) {
        if (!isHttpsSafe) {
            try {
                final SSLContext sslContext = SSLContext.getInstance("TLS");
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(
                        TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory load the system's default CA certificates.
                tmf.init((KeyStore) null);
                X509TrustManager trustMng = null;
                for (TrustManager tm : tmf.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        trustMng = (X509TrustManager) tm;
                        break;
                    }
                }
                if (trustMng == null) {
                    return;
                }
                sslContext.init(null, new TrustManager[]{trustMng}, null);
                builder.sslSocketFactory(sslContext.getSocketFactory(), trustMng);
            } catch (Exception e) {
                DebugLoger.e(TAG, "isHttpsSafe", e);
            }
        }
    }

    @Override
    public void tryStartReport(boolean isRestart) {
        // Re-arms the timer when it was never started, when a restart is forced, or when 15
        // failures have stopped the loop. Otherwise the running timer is left alone, so repeated
        // calls don't push the next upload back.
        if (!isStart || isRestart || !needNextDo()) {
            // Resetting the count gives the restarted loop a full budget of 15 failed attempts.
            failCount = 0;
            // Removing first guarantees only one pending WHAT_REPORT message.
            threadHandler.removeMessages(WHAT_REPORT);
            // 定时任务  每半分钟执行一次
            isStart = threadHandler.sendEmptyMessageDelayed(WHAT_REPORT, 1000 * 30);
        }
    }

    @Override
    protected void doReportInner() {
        boolean networkAble = NetworkUtils.isNetworkAvailable(context);
        if (!networkAble) {
            DebugLoger.d(TAG, "http report: can't report networkAble=" + networkAble);
            // A missing network counts as a failure, so 15 ticks offline, about 7.5 minutes, stop
            // the loop.
            failCount++;
        } else {
            QueryModel queryModel = dbHelper.query(appId);
            // An empty queue also counts as a failure, so after 15 idle ticks polling stops until
            // tryStartReport or a network broadcast restarts it.
            if (queryModel == null) {
                DebugLoger.d(TAG, "http report: no more data");
                failCount++;
            } else {
                doReportHttp(queryModel);
            }
        }
        DebugLoger.d(TAG, "doReportInner failCount :" + failCount);
    }

    private void doReportHttp(QueryModel queryModel) {
        // In token mode with no token yet, the batch is not sent. A new token is requested, the
        // attempt counts as failed, and the row stays in the database for the next tick.
        if (isIotMethod && TextUtils.isEmpty(token)) {
            tokenRequst();
            failCount++;
            if (null != onReportListener) {
                onReportListener.onEventReportAbnormal(queryModel.count, queryModel.toTime);
            }
            SfEventLogUtils.e("埋点-上传失败,token为空:" + ",uid:" + SfEventTrack.sharedInstance().getUid());
            return;
        }
        Response response = null;
        try {
            Request request = buildRequest(queryModel);
            Call call = httpClient.newCall(request);
            // Runs synchronously on the handler thread, so each tick can wait up to the configured
            // timeouts for one batch.
            response = call.execute();
            String resultBody = response.body().string();
            SfEventLogUtils.d(request.url().url().toString() +" response :" + resultBody + " code : " + response.code() + " uid : " + SfEventTrack.sharedInstance().getUid() + " count : " + queryModel.count);
            String resultCode = "";
            // Token mode reads the "code" field from the JSON body; a body that is not JSON throws
            // and ends in the catch block as a failure.
            if (isIotMethod) {
                JSONObject responseObj = new JSONObject(resultBody);
                resultCode = responseObj.optString("code");
                // These three codes trigger a fresh token request, but the upload still fails
                // below because the code isn't "0".
                if ("20000".equals(resultCode) || "20001".equals(resultCode)
                        || "20002".equals(resultCode)) {
                    tokenRequst();
                }
            }
            // Example: in token mode, HTTP 200 with code "0" succeeds and HTTP 200 with code
            // "20001" fails; in the other mode HTTP 200 alone is enough.
            boolean isUploadSuccess = isIotMethod ? response.code() == 200 && "0".equals(resultCode) : response.code() == 200;
            if (isUploadSuccess) {
                // The row is deleted only here, so every failing path leaves it to be queried
                // again on a later tick.
                dbHelper.delete(queryModel.id);
                // A success clears the count, so only consecutive failures stop the loop.
                failCount = 0;
                if (null != onReportListener) {
                    onReportListener.onEventReportNormal(queryModel.count, queryModel.toTime);
                }
            } else {
                SfEventLogUtils.e(request.url().url().toString() +" response :" + resultBody);
                failCount++;
                if (null != onReportListener) {
                    onReportListener.onEventReportAbnormal(queryModel.count, queryModel.toTime);
                }
            }
        } catch (Exception e) {
            // Exceptions count as failures but, unlike the non-success branch, don't call the
            // report listener.
            MobclickAgent.reportError(SfEventTrack.sharedInstance().context, "埋点-上传失败:" + e + ",uid:" + SfEventTrack.sharedInstance().getUid());
            DebugLoger.e(TAG, "http report: fail id=" + queryModel.id +
                    ", dataType=" + queryModel.type +
                    ", size=" + queryModel.body.length());
            failCount++;
            SfEventLogUtils.e("埋点-上传失败:" + e + ",uid:" + SfEventTrack.sharedInstance().getUid());
        } finally {
            // The body is closed on every path so the connection is released.
            if (response != null && response.body() != null) {
                response.body().close();
            }
        }
    }

    @Override
    protected boolean needNextDo() {
        // Once failCount reaches 15 the base class stops rescheduling, and tryStartReport then
        // treats the loop as stopped and re-arms it.
        return failCount < 15;
    }

    /**
     * Builds a POST to url from one stored batch. The body is used as-is for JSON events and
     * decoded to bytes otherwise, then stored headers are applied, then the token header in token
     * mode.
     */
    public Request buildRequest(QueryModel queryModel) {
        RequestBody body;
        if (eventMaker instanceof JsonEventMaker) {
            body = RequestBody.create(MEDIA_JSON, queryModel.body);
            if(DebugLoger.isOpen()) {
                DebugLoger.d(TAG, "upload size=" + queryModel.body.length() + "; count=" + queryModel.count + "; id="+queryModel.id);
            }else {
                DebugLoger.d(TAG, "upload size=" + queryModel.body.length());
            }
        } else {
            // Batches from other event makers are stored as a string and turned back into protobuf
            // bytes before sending.
            byte[] dataBytes = ProbEventMaker.decodeToBytes(queryModel.body);
            if (DebugLoger.isOpen()) {
                // Parsing here only feeds the debug log; a parse error is logged and the bytes are
                // still sent.
                try {
                    MessageOuterClass.Messages msgBatch = MessageOuterClass.Messages.parseFrom(dataBytes);
                    DebugLoger.d(TAG, "upload size=" + dataBytes.length + "; pb=" + JsonFormat.printer().print(msgBatch));
                } catch (InvalidProtocolBufferException e) {
                    DebugLoger.e(TAG, "", e);
                }
            }

            body = RequestBody.create(MEDIA_JSON, dataBytes);
        }

        Request.Builder builder = new Request.Builder();
        // Stored headers are a JSON object of string pairs; a null or empty string adds no
        // headers.
        if (!TextUtils.isEmpty(queryModel.header)) {
            HashMap<String, String> headMap =
                    JSON.parseObject(queryModel.header, new TypeReference<HashMap<String, String>>() {
                    });
            if (headMap != null) {
                Headers headers = Headers.of(headMap);
                // headers() replaces every header on the builder, which is why the token is added
                // afterwards.
                builder.headers(headers);
            }
        }
        // addHeader appends, so if the stored headers also carry "token", both values are sent.
        if (isIotMethod && !TextUtils.isEmpty(token)) {
            builder.addHeader("token", token);
        }
        builder.url(url)
                .post(body);

        return builder.build();
    }

    /**
     * Fetches a token in the background: a new thread builds the parameters and enqueues an async
     * POST. The callback sets token only when the reply's code is "0", reading it from the JSON
     * string in "info"; on any other reply or failure the token keeps its old value.
     */
    public void tokenRequst() {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> paramMap = new HashMap<>();
                paramMap.put("productKey", "com_elmelix_next");
                paramMap.put("productSecret", SfEventTrack.sharedInstance().getSecretCode());
                // Epoch milliseconds, sent as a string.
                paramMap.put("timestamp", System.currentTimeMillis() + "");
                paramMap.put("clientId", DeviceUtils.getMac());
                paramMap.put("deviceName", DeviceUtils.getModel());
                paramMap.put("version", "1.0.0");
                byte[] body = gson.toJson(paramMap).getBytes();
                // 日志中不输出密钥
                HashMap<String, String> logParamMap = new HashMap<>(paramMap);
                logParamMap.remove("productSecret");
                SfEventLogUtils.d("token param : "+ gson.toJson(logParamMap));
                RequestBody tokenbody = RequestBody.create(MEDIA_JSON, body);
                final Request tokenRequest = new Request.Builder()
                        .url("http://iot-auth.example/auth")
                        .post(tokenbody)
                        .build();

                Call call = httpClient.newCall(tokenRequest);
                // enqueue runs the call on OkHttp's dispatcher, so the thread above ends right
                // after submitting it.
                call.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call tokenCall, Response response) {
                        try {
                            String dataResult = response.body().string();
                            JSONObject logBean = new JSONObject(dataResult);
                            String code = logBean.optString("code");
                            SfEventLogUtils.d("tokenRequst response code :" + code);
                            if ("0".equals(code)) {
                                String info = logBean.optString("info");
                                JSONObject infoBean = new JSONObject(info);
                                token = infoBean.optString("token");
                            }
                        } catch (Exception e) {
                            SfEventLogUtils.d("tokenRequst e :" + e.getLocalizedMessage());
                        }

                    }

                    @Override
                    public void onFailure(Call tokenCall, IOException e) {
                        // A failed token request is only logged; the next token-mode upload that
                        // finds the token empty asks again.
                        SfEventLogUtils.e("onFailure arg0:" + tokenCall.toString() + ",arg1:" + e.toString());
                    }
                });
            }
        });
        t.start();
    }


}
