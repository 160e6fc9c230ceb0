/*
 * Declares two user endpoints: a GET for the merchant configuration and a form POST that sends the
 * SDK token and tsk values. Both deliver their data inside a ResponseWrapper.
 */
package com.cyrabex.qtsdk.net.retrofit.api;

import com.cyrabex.qtsdk.data.net.retrofit.entity.ResponseWrapper;
import com.cyrabex.qtsdk.data.net.retrofit.entity.user.UserEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 用户相关Api
 */
public interface UserApi {
    @GET("/mch/v1/conf")
    Observable<ResponseWrapper<UserEntity>> getConfig();

    @FormUrlEncoded
    @POST("/sdk/v1/init")
    Observable<ResponseWrapper<Object>> initSdk(@Field("token") String sdkToken, @Field("tsk") String sdkTsk);
}
