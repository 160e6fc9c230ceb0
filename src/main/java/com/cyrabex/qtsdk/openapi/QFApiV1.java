package com.cyrabex.qtsdk.openapi;

import android.content.Context;

import com.cyrabex.qtsdk.biz.interactor.trade.TradeInteractor;
import com.cyrabex.qtsdk.biz.interactor.user.UserInteractor;
import com.cyrabex.qtsdk.biz.util.SdkInitializer;
import com.cyrabex.qtsdk.data.net.HeaderInterceptor;
import com.cyrabex.qtsdk.data.net.client.ContextInterceptor;
import com.cyrabex.qtsdk.net.signing.HttpConfigBuilder;
import com.cyrabex.qtsdk.data.net.service.ServiceFactory;
import com.cyrabex.qtsdk.data.net.service.api.TradeService;
import com.cyrabex.qtsdk.data.net.service.api.UserService;
import com.cyrabex.qtsdk.data.repository.QrCodeResult;
import com.cyrabex.qtsdk.data.repository.TradeRepository;
import com.cyrabex.qtsdk.repository2.UserRepository;
import com.cyrabex.qtsdk.domain.repository.model.PayChannel;
import com.cyrabex.qtsdk.domain.repository.model.Transaction;
import com.cyrabex.qtsdk.domain.repository.model.User;
import com.cyrabex.qtsdk.ui.common.UiProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;
import java.util.Locale;

/**
 * Builds the SDK setup, HTTP stack, repositories and interactors once, in the constructor. After
 * that, every API method is a direct delegation with no added logic.
 */
final class QFApiV1 implements QFApi {

    private final UserInteractor mUserInteractor;
    private final TradeInteractor mTradeInteractor;

    QFApiV1(Context context) {
        // Runs on every construction, before the HTTP stack is built.
        SdkInitializer.init(UiProvider.create(false));

        HttpConfigBuilder _builder = HttpConfigBuilder.create();
        _builder.addInterceptor(new ContextInterceptor(context));
        // The language and the lower-cased country are joined with a hyphen, so en_US gives
        // "en-us". A locale with no country gives "en-". The value is captured once, so later
        // locale changes do not reach this header.
        _builder.addInterceptor(new HeaderInterceptor("LANG", Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry().toLowerCase()));
        // The domain is read here only. Changing Config's domain afterwards does not affect this
        // instance.
        ServiceFactory httpSvc = new ServiceFactory(Config.getServerDomain(), _builder);

        UserService cloudSvc = httpSvc.create(UserService.class);
        TradeService cloudSvc2 = httpSvc.create(TradeService.class);

        // one repository instance is shared by both interactors
        UserRepository userRepository = new UserRepository(context, cloudSvc);
        TradeRepository bluetoothSvc = new TradeRepository(context, cloudSvc2, userRepository);

        mUserInteractor = new UserInteractor(userRepository);
        mTradeInteractor = new TradeInteractor(bluetoothSvc, userRepository);
    }

    /**
     * Returns a raw ObservableSource. The flatMap in init accepts it through an unchecked
     * conversion to User.
     */
    private ObservableSource fetchUser(String externalUid) {
        return mUserInteractor.login(externalUid);
    }

    @Override
    public Observable<User> init(String externalUid) {

        // Observable.just rejects a null item, so a null externalUid throws at call time rather
        // than through onError. login runs only when the result is subscribed.
        return Observable.just(externalUid).flatMap(
                // 根据qfuid获取用户信息
                this::fetchUser
        );
    }

    @Override
    public Observable<User> getCacheUser() {
        return mUserInteractor.getUser();
    }

    @Override
    public TradeInteractor getTradeInteractor() {
        return mTradeInteractor;
    }

    @Override
    public Observable<QrCodeResult> qrcodeTrade(long totalFee, String outTradeNo, String remark) {
        return mTradeInteractor.requestQrCode(totalFee, outTradeNo, remark);
    }

    @Override
    public Observable<Transaction> scanTrade(long totalFee, String authCode, String outTradeNo, String remark) {
        return mTradeInteractor.payWithAuthCode(totalFee, authCode, outTradeNo, remark);
    }

    @Override
    public Observable<Transaction> tradeDetail(String transactionNo, String outTradeNo) {
        return mTradeInteractor.queryTransaction(transactionNo, outTradeNo);
    }

    @Override
    public Observable<Transaction> tradePoll(String outTradeNo, int timeout, int interval) {
        return mTradeInteractor.pollTransactionStatus(outTradeNo, timeout, interval);
    }

    @Override
    public Observable<Transaction> tradeClose(String transactionNo, long totalFee) {
        return mTradeInteractor.cancelTransaction(transactionNo, totalFee);
    }

    @Override
    public Observable<Transaction> tradeReversal(String outTradeNo, long totalFee) {
        // Forwards to refundPartial, passing outTradeNo and totalFee in the same order.
        return mTradeInteractor.refundPartial(outTradeNo, totalFee);
    }

    @Override
    public Observable<Transaction> tradeRefund(String originTransactionNo, long totalFee, String outTradeNo) {
        return mTradeInteractor.refund(originTransactionNo, totalFee, outTradeNo);
    }

    @Override
    public Observable<List<Transaction>> tradeList(String transactionNo, String beginDate, String endDate, String wechatUid, int pageNo, int pageSize) {
        return mTradeInteractor.queryBills(transactionNo, beginDate, endDate, wechatUid, pageNo, pageSize);
    }

    @Override
    public Observable<List<Transaction>> tradeList(String transactionNo, String date) {
        return mTradeInteractor.queryDailyBills(transactionNo, date);
    }

    @Override
    public Observable<List<Transaction>> tradeList(List<PayChannel> filterChannels, String transactionNo, String beginDate, String endDate, int pageNo, int pageSize) {
        return mTradeInteractor.queryBillsByChannels(filterChannels, transactionNo, beginDate, endDate, pageNo, pageSize);
    }
}
