/*
 * Marks outgoing OkHttp requests as gzip-encoded on request: when a request carries a non-empty
 * isRequestGzipEnable header, a copy with Content-Encoding set to gzip is sent down the chain, and
 * otherwise the request passes unchanged. Only the header is set here; the body is not compressed.
 */
package com.sf.network.http.interceptor;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 拦截请求 header 判断是否需要进行 gzip高级压缩
 * 
 *
 */
public class FyConfigInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originRequest = chain.request();
        Headers headers = originRequest.headers();
        if (headers == null || headers.size() == 0) {
            return chain.proceed(originRequest);
        }
        String isRequestGzipEnable = headers.get("isRequestGzipEnable");
        // Any non-empty value, including "false", turns the header on.
        if (TextUtils.isEmpty(isRequestGzipEnable)) {
            return chain.proceed(originRequest);
        } else {
            Request configRequest = originRequest.newBuilder().header("Content-Encoding", "gzip").build();
            return chain.proceed(configRequest);
        }
    }
}
