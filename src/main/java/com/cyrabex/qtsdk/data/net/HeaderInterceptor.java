package com.cyrabex.qtsdk.data.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sets one fixed header on every request.
 */
public class HeaderInterceptor implements Interceptor {
    private final String name;
    private final String value;

    public HeaderInterceptor(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header(name, value).build());
    }
}
