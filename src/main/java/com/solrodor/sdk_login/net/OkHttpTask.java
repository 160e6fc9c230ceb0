/*
 * Sends HTTP requests asynchronously through one shared OkHttpClient with fixed timeouts, a
 * logging interceptor, SSL settings from SSLFactoryUtil and, when an external cache directory
 * exists, a 10 MB disk cache. getInstance builds the object once. getAsynHttp turns a Request into
 * a Call, and dealResult enqueues it. OkHttp calls back on its own worker thread, where the body
 * is read and closed, and the outcome is then posted to a main-looper Handler so ResultCallBack
 * runs on the UI thread. Only an HTTP 200 with a body reaches onResponse; other statuses and
 * network failures end in onError.
 */
package com.solrodor.sdk_login.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpTask {
    private static final String TAG = OkHttpTask.class.getSimpleName();

    private static OkHttpTask instance;
    private OkHttpClient mOkHttpClient;//okHttpClient 实例
    private Handler mHandler;//全局处理子线程和主线程通信

    //OkHttpClient 属性配置,后面可自行添加或者设置
    private OkHttpTask(Context context) {
        //log拦截器
        final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.e(TAG, "net log: " + message);
            }
        });
        // BASIC logs only the request line and the response status, time and size, not headers or
        // bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        //构建okHttpClient

        int cacheSize = 10 * 1024 * 1024;       //缓存大小 10M
        // When this returns null the client is built without a cache, and responses are never
        // stored on disk.
        File sdCache = context.getExternalCacheDir();  //返回应用专属缓存路径

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)//15秒超时
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                //log拦截器
                .addInterceptor(loggingInterceptor)
                //设置ssl
                .sslSocketFactory(SSLFactoryUtil.createSSLSocketFactory(), SSLFactoryUtil.createTrustManager())
                .hostnameVerifier(SSLFactoryUtil.createHostnameVerifier());
        //缓存目录可能为null，需先判断
        if (sdCache != null) builder.cache(new Cache(sdCache.getAbsoluteFile(), cacheSize));
        mOkHttpClient = builder.build();
        mHandler = new Handler(Looper.getMainLooper());
    }

    //单例
    public static OkHttpTask getInstance(Context context) {
        // Double-checked creation: the context is used only by the first call, so later calls
        // ignore whatever context they pass.
        if (instance == null) {
            synchronized (OkHttpTask.class) {
                if (instance == null) {
                    instance = new OkHttpTask(context);
                }
            }
        }
        return instance;
    }

    //添加异步请求
    public void getAsynHttp(Request request, ResultCallBack callBack) {
        Call call = mOkHttpClient.newCall(request);
        dealResult(call, callBack);
    }

    //请求后对结果的处理
    private void dealResult(Call call, final ResultCallBack callBack) {
        //异步 call
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailedCallBack(call.request(), e, callBack);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    sendSuccessCallBack(call.request(), response, callBack);
                } finally {
                    // Closing in finally releases the connection even when reading the body
                    // throws. The content has already been copied into a String, so the posted
                    // Runnable does not need the body.
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) responseBody.close();
                }
            }

            //请求失败回调
            private void sendFailedCallBack(final Request request, final IOException e, final ResultCallBack callBack) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.onError(request, e);
                        }

                    }
                });
            }

            //请求成功回调
            private void sendSuccessCallBack(final Request request, final Response response, final ResultCallBack callBack) throws IOException {
                // With a null callback the body is not read at all, and the finally block above
                // still closes it.
                if (callBack != null) {
                    ResponseBody body = response.body();
                    int code = response.code();
                    // Any status other than exactly 200 takes the error branch, for example 201 or
                    // 204, even when a body is present.
                    if (body != null && code == 200) {
                        //这里默认都是string
                        final String content = body.string();
                        // The body must be read here on the worker thread, because onResponse
                        // closes it as soon as this method returns.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Gson parse errors, NullPointerException and
                                // IllegalStateException thrown by onResponse are turned into
                                // onError for the same request; other runtime exceptions escape
                                // onto the main thread.
                                try {
                                    callBack.onResponse(content);
                                } catch (JsonSyntaxException e) { // gson解析时抛出的异常
                                    e.printStackTrace();
                                    callBack.onError(request, e);
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                    callBack.onError(request, e);
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                    callBack.onError(request, e);
                                }
                            }
                        });
                    } else {  //请求错误
                        // A 404 with reason "Not Found" gives "Not Found: with 404", which is
                        // passed to onError wrapped in an IOException.
                        final String error = response.message() + ": with " + code;
                        Log.e(TAG, error);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onError(request, new IOException(error));
                            }
                        });
                    }

                }
            }
        });
    }
}
