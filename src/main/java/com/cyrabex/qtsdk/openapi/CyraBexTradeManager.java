/*
 * Gives apps one shared entry point for payments. It builds Intents that open the cash and Octopus
 * card screens, and forwards sign-in, trade detail, trade list and refund calls to a QFApi.
 * getInstance creates the manager once, and the constructor builds that QFApi from the first
 * caller's Context through QFApiFactory. The Intent methods only bundle arguments for the target
 * activity, while the Observable methods return the QFApi streams unchanged.
 */
package com.cyrabex.qtsdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyrabex.qtsdk.domain.repository.model.PayChannel;
import com.cyrabex.qtsdk.domain.repository.model.Transaction;
import com.cyrabex.qtsdk.domain.repository.model.User;
import com.cyrabex.qtsdk.ui.busi.trade.OctopusCardCollectionActivity;
import com.cyrabex.qtsdk.ui.busi.trade.QFCashActivity;

import io.reactivex.Observable;

import java.util.List;

public final class CyraBexTradeManager {

    /**
     * volatile lets the double-checked locking in getInstance hand a fully built instance to other
     * threads.
     */
    private volatile static CyraBexTradeManager mInstance;
    /**
     * Static, but set only by the constructor, which runs once, so it stays null until getInstance
     * is first called.
     */
    private static QFApi mQFApi;

    private CyraBexTradeManager(Context context) {
        mQFApi = QFApiFactory.createApi(context);
    }

    /**
     * Only the first call's Context is used; later calls return the existing manager and ignore
     * their argument.
     */
    public static CyraBexTradeManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (CyraBexTradeManager.class) {
                if (mInstance == null) {
                    mInstance = new CyraBexTradeManager(context);
                }
            }
        }
        return mInstance;
    }


    /** CyraBex 支付入口 */

    public Intent OctopusCardCollectionIntent(Activity activity, long totalFee, String outTradeNo) {
        // Passes 1 here and 2 in OctopusCardEnquiryIntent. The two intents otherwise differ only
        // in amount and trade number.
        return OctopusCardCollectionActivity.getCallingIntent(activity, 1, totalFee, outTradeNo);
    }

    public Intent OctopusCardEnquiryIntent(Activity activity) {
        // An enquiry carries no amount (0L) and a null trade number.
        return OctopusCardCollectionActivity.getCallingIntent(activity, 2, 0L, null);
    }

    /**
     * Each shorter overload passes null for the missing payChannel and then scanCodePosture, so
     * all three end in the five-argument version.
     */
    public Intent collectionIntent(Activity activity
            , long totalFee
            , String outTradeNo) {

        return collectionIntent(activity, totalFee, outTradeNo, null);
    }

    public Intent collectionIntent(Activity activity
            , long totalFee
            , String outTradeNo
            , PayChannel payChannel) {

        return collectionIntent(activity, totalFee, outTradeNo, payChannel, null);
    }

    public Intent collectionIntent(Activity activity
            , long totalFee
            , String outTradeNo
            , PayChannel payChannel
            , ScanCodePosture scanCodePosture) {

        // The caller's order number is the trade's out_trade_no. QFCashActivity takes payChannel
        // before it, the reverse of this method's order.
        return QFCashActivity.getCallingIntent(activity, totalFee, payChannel, outTradeNo, scanCodePosture);
    }

    public QFApi getQFApi() {
        return mQFApi;
    }

    public Observable<User> init(String externalUid) {
        return mQFApi.init(externalUid);
    }

    /**
     * 查询交易详情
     */
    public Observable<Transaction> trade(String transactionNo, String outTradeNo) {
        return getQFApi().tradeDetail(transactionNo, outTradeNo);
    }

    /**
     * 请求交易列表
     *
     * @param beginDate yyyy-MM-dd
     * @param endDate   yyyy-MM-dd
     */
    public Observable<List<Transaction>> tradeList(List<PayChannel> filterChannels, String transactionNo, String beginDate, String endDate, int pageNo, int pageSize) {
        // Unlike QFApi's wechatUid overload, this one filters by pay channel; the yyyy-MM-dd
        // strings are passed through untouched.
        return getQFApi().tradeList(filterChannels, transactionNo, beginDate, endDate, pageNo, pageSize);
    }

    /**
     * 请求交易列表
     *
     * @param date yyyy-MM-dd
     */
    public Observable<List<Transaction>> tradeList(String transactionNo, String date) {
        return getQFApi().tradeList(transactionNo, date);
    }

    /**
     * 全额退款
     */
    public Observable<Transaction> refund(String outTradeNo, String originTransactionNo, long refundAmount) {
        // The manager takes outTradeNo first, but QFApi.tradeRefund takes it last, after the
        // original transaction number and the amount.
        return getQFApi().tradeRefund(originTransactionNo, refundAmount, outTradeNo);
    }
}
