/*
 * Uploads files over one shared OkHttp client. The client is built once in the static initializer
 * from GatherConfig timeouts. When GatherConfig.DEBUG is true, the client gets an explicit TLS
 * socket factory backed by the platform's default X509 trust manager. upload wraps a blocking POST
 * of the file in an RxJava Observable: nothing is sent until subscription. It then emits the HTTP
 * status code, -1 on an exception, or -2 when the per-second request limit is exceeded.
 */
package com.sf.gather.fupload;

import com.sf.gather.fupload.upload.UploadException;
import com.sf.gather.fupload.utils.GatherLogUtils;
import com.sf.gather.fupload.utils.GatherNotifyUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;

public class OkHttpManager {
    private static MediaType STREAM_TYPE = MediaType.parse("application/octet-stream");
    private static final OkHttpClient client;
    /**
     * These hold the start of the current one-second window and the requests counted in it, shared
     * by all uploads.
     */
    private static long rqTime;
    private static int rqCount;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Timeouts are read once at class load, so later changes to GatherConfig do not affect
        // this client.
        builder.connectTimeout(GatherConfig.TIME_OUT, TimeUnit.MILLISECONDS);
        builder.readTimeout(GatherConfig.READ_TIME_OUT, TimeUnit.MILLISECONDS);
        builder.writeTimeout(GatherConfig.WRITE_TIME_OUT, TimeUnit.MILLISECONDS);
        builder.retryOnConnectionFailure(true);//重试
        isHttpsSafe(builder, GatherConfig.DEBUG);
        client = builder.build();
    }

    private static void isHttpsSafe(OkHttpClient.Builder builder, Boolean isTestEnvironment) {
        if (isTestEnvironment) {
            try {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(
                        TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the system's default trusted certificates.
                tmf.init((KeyStore) null);
                X509TrustManager trustMng = null;
                for (TrustManager tm : tmf.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        trustMng = (X509TrustManager) tm;
                        break;
                    }
                }
                // Without an X509 trust manager, the builder keeps OkHttp's default TLS setup.
                if (trustMng == null) {
                    return;
                }
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new TrustManager[]{trustMng}, null);
                builder.sslSocketFactory(sslContext.getSocketFactory(), trustMng);
            } catch (Exception e) {
                // Errors are only logged, and the client is then built with OkHttp's default TLS
                // setup.
                GatherLogUtils.e("isHttpsSafe:e=%s", e.getMessage());
            }
        }
    }

    /**
     * 文件上传
     *
     * @param url
     * @param file
     */
    public static Observable<Integer> upload(final String url, final File file) {
        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                // The request that opens a new window resets the count without counting itself,
                // and later ones increment it. With the default limit of 100, the opening request
                // and the next 101 are sent; the rest of that window emits -2 without sending.
                if (System.currentTimeMillis() - rqTime > 1000) {
                    rqTime = System.currentTimeMillis();
                    rqCount = 0;
                } else {
                    if (rqCount > GatherConfig.REQUEST_PER_SECOND) {
                        e.onNext(-2);
                        return;
                    } else {
                        rqCount++;
                    }
                }

                Response res = null;
                try {
                    //封装请求体
                    RequestBody fileBody = RequestBody.create(STREAM_TYPE, file);
                    //封装请求头
                    Request request = new Request.Builder()
                            .addHeader("filename", file.getName())
                            //封装请求参数
                            .url(url).post(fileBody).build();
                    // execute blocks the subscribing thread, so the scheduler chosen by the
                    // subscriber decides where the upload runs.
                    res = client.newCall(request).execute();
                    // Any HTTP status is emitted as is, and judging it is left to the subscriber.
                    e.onNext(res.code());
                } catch (Exception exception) {
                    GatherLogUtils.e(exception);
                    GatherResponse response = new GatherResponse();
                    response.e = new UploadException(-5, exception.getMessage());
                    response.isSuccess = false;
                    response.fileName = file.getAbsolutePath();
                    // -1 is emitted before the failure callback with code -5 is sent.
                    e.onNext(-1);
                    GatherNotifyUtils.uploadCallback.onResult(response);
                } finally {
                    // Closes the response whether the call produced a code or failed, releasing
                    // its connection.
                    Util.closeQuietly(res);
                }
            }
        });
        return observable;
    }
}
