/*
 * Logs a verbose retry line for each call after the first through one instance, then forwards the
 * request unchanged.
 */
package com.sf.network.http.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * OkHttp网络拦截器，监控重试次数
 * 
 *
 */
public class NetworkInterceptor implements Interceptor {

    /**
     * Counts calls over the instance's lifetime, shared by every request through it and never
     * reset per URL.
     */
    private int index = 0;

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (index > 0) {
            Log.v("AndroidTest", "url: " + chain.request().url()
                    + ", 重试次数: " + index);
        }
        index++;
        return chain.proceed(chain.request());
    }

}
