/*
 * Holds one shared OkHttp client for the process and runs requests asynchronously, delivering
 * results back on the main thread. getInstance builds the manager once, and its constructor
 * configures the client with 20-second connect, read and write timeouts. The SecurityUtils socket
 * factory and hostname verifier are added only when Config reports the SIT environment and the
 * real address uses https. enqueue hands a request to that client and posts each outcome through
 * the main-looper handler, so Callback methods run on the UI thread: the body string for a 2xx
 * status, an exception otherwise.
 */
package com.sf.appUpdater.common.okhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sf.appUpdater.Config;
import com.sf.appUpdater.Environment;
import com.sf.appUpdater.utils.SecurityUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpManager {
    public static final String STETHO_INTERCEPTOR_CLASS_NAME = "com.facebook.stetho.okhttp3.StethoInterceptor";
    private static volatile OkHttpManager sInstance;
    private OkHttpClient okHttpClient;
    private Context context;
    /**
     * Bound to the main looper so callbacks posted from OkHttp's worker threads run on the UI
     * thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private OkHttpManager(Context context) {
        // Keeps the application context rather than the passed one, because the singleton outlives
        // any Activity that first calls getInstance.
        this.context = context.getApplicationContext();
        initOkHttp();
    }

    private void initOkHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS);

        // sit 可访问 正式无所谓
        if(isSitEnv() && isHttps()){
            // Both checks are read once at construction, so changing the environment or address
            // later does not reconfigure the client.
            SSLSocketFactory sslSocketFactory = SecurityUtils.getSSLSocketFactory();
            builder.sslSocketFactory(sslSocketFactory);
            builder.hostnameVerifier(new SecurityUtils.TrustAllHostnameVerifier());
        }

        okHttpClient = builder.build();
    }

    private static boolean isSitEnv() {
        return Config.getEnv() == Environment.SIT;
    }

    private static boolean isHttps() {
        return Config.REAL_ADDRESS.toLowerCase().startsWith("https");
    }

    public static OkHttpManager getInstance(Context context) {
        // Double-checked creation: the volatile field lets the unsynchronized first check see a
        // fully built instance. The context from the first call is the one kept, and later
        // contexts are ignored.
        if (sInstance == null) {
            synchronized (OkHttpClient.class) {
                if (sInstance == null) {
                    sInstance = new OkHttpManager(context);
                }
            }
        }
        return sInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public void enqueue(Request request, final Callback callback){
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.isSuccessful()){
                    // The body is read here on the worker thread, since string() does I/O and
                    // consumes the body; only the resulting text crosses to the main thread.
                    final String responseBody = response.body().string();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(responseBody);
                        }
                    });
                }else{
                    // Non-2xx statuses such as 404 are reported through onFailure, with the status
                    // code in the message, rather than as a response.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(new Exception("http状态码错误，code=" + response.code()));
                        }
                    });
                }
            }
        });
    }
}
