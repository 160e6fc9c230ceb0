/*
 * Builds one Retrofit instance from the base URL and the OkHttp client that HttpConfigBuilder
 * supplies, with Gson conversion and the error-mapping RxCallAdapterFactory, then hands out API
 * proxies from it.
 */
package com.cyrabex.qtsdk.net.retrofit;

import com.cyrabex.qtsdk.net.signing.HttpConfigBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit相关框架器件
 */
public class ApiClient {
    private Retrofit retrofit;

    public ApiClient(String apiServerUrl, HttpConfigBuilder httpConfig) {
        // validateEagerly makes create() check every method of a service interface at once, so a
        // bad annotation fails there instead of on the first call.
        retrofit = new Retrofit.Builder()
                .baseUrl(apiServerUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxCallAdapterFactory.create())
                .client(httpConfig.buildClient())
                .validateEagerly(true)
                .build();
    }

    public <T> T create(final Class<T> service) {
        return retrofit.create(service);
    }
}
