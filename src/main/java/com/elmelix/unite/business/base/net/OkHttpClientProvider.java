package com.elmelix.unite.business.base.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 共用的 OkHttpClient
 */
public class OkHttpClientProvider {

    private static volatile OkHttpClient sClient;

    public static OkHttpClient getOkHttpClient() {
        if (sClient == null) {
            synchronized (OkHttpClientProvider.class) {
                if (sClient == null) {
                    sClient = new OkHttpClient.Builder()
                            .connectTimeout(16, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return sClient;
    }
}
