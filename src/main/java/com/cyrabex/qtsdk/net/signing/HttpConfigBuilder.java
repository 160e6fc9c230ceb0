package com.cyrabex.qtsdk.net.signing;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Collects the interceptors of the SDK's HTTP stack and builds its OkHttp client.
 */
public final class HttpConfigBuilder {
    private final List<Interceptor> interceptors = new ArrayList<>();

    private HttpConfigBuilder() {
    }

    public static HttpConfigBuilder create() {
        return new HttpConfigBuilder();
    }

    public HttpConfigBuilder addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        return this;
    }

    public OkHttpClient buildClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        return builder.build();
    }
}
