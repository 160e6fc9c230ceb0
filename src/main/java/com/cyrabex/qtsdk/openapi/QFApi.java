package com.cyrabex.qtsdk.openapi;

import com.cyrabex.qtsdk.repository.QrcodeTrade;
import com.cyrabex.qtsdk.usecase.impl.TransactionUseCase;
import com.cyrabex.qtsdk.domain.repository.model.PayChannel;
import com.cyrabex.qtsdk.domain.repository.model.Transaction;
import com.cyrabex.qtsdk.domain.repository.model.User;

import io.reactivex.Observable;

import java.util.List;

/**
 * QFApiV1 implements this by passing each call to the sign-in or trade use case (UserLoginImpl,
 * TransactionUseCase). For example, init goes to login, and tradeReversal goes to refundPartial. The three tradeList
 * overloads choose the bills in different ways: a single day, a date range with a wechatUid and
 * paging, or a date range limited to given pay channels with paging. Note that tradeRefund takes
 * the transaction number first and outTradeNo last.
 */
public interface QFApi {

    /**
     * 初始化 SDK —— 用户登录
     */
    Observable<User> init(String externalUid);

    /**
     * 获取本地用户信息
     */
    Observable<User> getCacheUser();

    /**
     * 获取交易操作接口
     */
    TransactionUseCase getTradeInteractor();

    // region API 接口

    /**
     * 请求收款二维码
     */
    Observable<QrcodeTrade> qrcodeTrade(
            long totalFee,
            String outTradeNo,
            String remark);

    /**
     * 条码支付
     */
    Observable<Transaction> scanTrade(
            long totalFee,
            String authCode,
            String outTradeNo,
            String remark);

    /**
     * 查询交易详情
     */
    Observable<Transaction> tradeDetail(String transactionNo, String outTradeNo);

    /**
     * 轮询交易状态
     */
    Observable<Transaction> tradePoll(String outTradeNo, int timeout, int interval);

    /**
     * 关闭交易
     */
    Observable<Transaction> tradeClose(String transactionNo, long totalFee);

    /**
     * 撤销交易
     */
    Observable<Transaction> tradeReversal(String outTradeNo, long totalFee);

    /**
     * 全额退款
     */
    Observable<Transaction> tradeRefund(String transactionNo, long totalFee, String outTradeNo);

    /**
     * 获取交易列表
     *
     * @param beginDate yyyy-MM-dd
     * @param endDate yyyy-MM-dd
     */
    Observable<List<Transaction>> tradeList(String transactionNo, String beginDate, String endDate,
                                            String wechatUid, int pageNo, int pageSize);

    /**
     * 获取跟定日期的当日交易列表
     *
     * @param date yyyy-MM-dd
     */
    Observable<List<Transaction>> tradeList(String transactionNo, String date);

    /**
     * 获取交易列表
     *
     * @param beginDate yyyy-MM-dd
     * @param endDate yyyy-MM-dd
     */
    Observable<List<Transaction>> tradeList(List<PayChannel> filterChannels, String transactionNo, String beginDate, String endDate, int pageNo, int pageSize);

    // endregion
}
