/*
 * Declares the trade endpoints as Retrofit methods that return RxJava Observables. Four of them
 * are form-encoded POSTs that each yield a single TradeEntity, and one GET delivers its trade list
 * inside a ResponseWrapper. Each parameter maps to the form field or query parameter named in its
 * annotation, and Retrofit leaves out any field or query parameter whose value is null. Paths
 * start with a slash, so they resolve from the host root of the base URL.
 */
package com.cyrabex.qtsdk.net.retrofit.api;

import com.cyrabex.qtsdk.data.net.retrofit.entity.ResponseWrapper;
import com.cyrabex.qtsdk.data.net.retrofit.entity.trade.TradeEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 交易Api
 */
public interface TradeApi {

    /**
     * auth_code may be null, and the form then carries no auth_code field; TradeRepositoryImpl
     * does this for its QR-code and card-trade calls. txamt is sent as the decimal text of the
     * long.
     */
    @FormUrlEncoded
    @POST("/trade/v1/payment")
    Observable<TradeEntity> pay(@Field("mchid") String mchid,
                                @Field("txamt") long amount,
                                @Field("txcurrcd") String txcurrcd,
                                @Field("pay_type") String pay_type,
                                @Field("txdtm") String txdtm,
                                @Field("out_trade_no") String out_trade_no,
                                @Field("auth_code") String auth_code,
                                @Field("txzone") String txzone,
                                @Field("udid") String udid);

    /**
     * syssn and out_trade_no are both optional here; TradeRepositoryImpl turns empty strings into
     * null so that an empty one is left out of the form.
     */
    @FormUrlEncoded
    @POST("/trade/v1/refund")
    Observable<TradeEntity> refund(@Field("mchid") String mchid,
                                   @Field("syssn") String syssn,
                                   @Field("txamt") long amount,
                                   @Field("txdtm") String txdtm,
                                   @Field("out_trade_no") String out_trade_no,
                                   @Field("txzone") String txzone,
                                   @Field("udid") String udid);

    @FormUrlEncoded
    @POST("/trade/v1/reversal")
    Observable<TradeEntity> reverse(@Field("mchid") String mchid,
                                    @Field("syssn") String syssn,
                                    @Field("txamt") long amount,
                                    @Field("txdtm") String txdtm,
                                    @Field("txzone") String txzone,
                                    @Field("udid") String udid);

    @FormUrlEncoded
    @POST("/trade/v1/close")
    Observable<TradeEntity> close(@Field("mchid") String mchid,
                                  @Field("syssn") String syssn,
                                  @Field("txamt") long amount,
                                  @Field("txdtm") String txdtm,
                                  @Field("txzone") String txzone,
                                  @Field("udid") String udid);

    /**
     * Every filter is a String and null ones are omitted; page and page_size go out as text. This
     * query sends no udid.
     */
    @GET("/trade/v1/query")
    Observable<ResponseWrapper<List<TradeEntity>>> queryTrades(@Query("mchid") String key,
                                                               @Query("syssn") String syssn,
                                                               @Query("out_trade_no") String tradeNo,
                                                               @Query("pay_type") String payType,
                                                               @Query("respcd") String respcd,
                                                               @Query("start_time") String start_time,
                                                               @Query("end_time") String end_time,
                                                               @Query("txzone") String txZone,
                                                               @Query("page") String page,
                                                               @Query("page_size") String page_size);

}
