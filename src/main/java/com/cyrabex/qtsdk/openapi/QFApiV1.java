/*
 * Implements QFApi by wiring the whole stack once: the SDK UI provider, an HTTP client with a
 * signing interceptor and a language header, the user and trade services, their repositories, and
 * the login and transaction use cases. The API methods then reorder their arguments for those use
 * cases. The tradeList overloads also cut yyyy-MM-dd dates into the month, day and end strings
 * that the bill queries take.
 */
package com.cyrabex.qtsdk.openapi;

import android.content.Context;

import com.cyrabex.qtsdk.biz.util.SdkInitializer;
import com.cyrabex.qtsdk.data.net.HeaderInterceptor;
import com.cyrabex.qtsdk.login.remote.UserLoginImpl;
import com.cyrabex.qtsdk.net.retrofit.ApiClient;
import com.cyrabex.qtsdk.net.retrofit.api.TradeApi;
import com.cyrabex.qtsdk.net.retrofit.api.UserApi;
import com.cyrabex.qtsdk.net.signing.HttpConfigBuilder;
import com.cyrabex.qtsdk.net.signing.SigningInterceptor;
import com.cyrabex.qtsdk.repository.QrcodeTrade;
import com.cyrabex.qtsdk.repository.TradeRepositoryImpl;
import com.cyrabex.qtsdk.repository.UserRepositoryImpl;
import com.cyrabex.qtsdk.repository2.UserRepository;
import com.cyrabex.qtsdk.domain.repository.model.PayChannel;
import com.cyrabex.qtsdk.domain.repository.model.Transaction;
import com.cyrabex.qtsdk.domain.repository.model.User;
import com.cyrabex.qtsdk.ui.common.UiProvider;
import com.cyrabex.qtsdk.usecase.impl.TransactionUseCase;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;
import java.util.Locale;

/**
 * Builds the SDK setup, HTTP stack, repositories and interactors once, in the constructor. After
 * that, every API method delegates to the use cases, putting its arguments where they expect them.
 */
final class QFApiV1 implements QFApi {

    private final UserLoginImpl mUserInteractor;
    private final TransactionUseCase mTradeInteractor;

    QFApiV1(Context context) {
        SdkInitializer.init(UiProvider.create(false));

        HttpConfigBuilder _builder = HttpConfigBuilder.create();
        _builder.addInterceptor(new SigningInterceptor(context));
        // The LANG value is the language, a dash and the lower-cased country. A default Locale of
        // en_US therefore sends "en-us", and a Locale with no country sends "en-".
        _builder.addInterceptor(new HeaderInterceptor("LANG", Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry().toLowerCase()));
        ApiClient httpSvc = new ApiClient(Config.getServerDomain(), _builder);

        UserApi cloudSvc = httpSvc.create(UserApi.class);
        TradeApi cloudSvc2 = httpSvc.create(TradeApi.class);

        // one repository instance is shared by both interactors
        UserRepository userRepository = new UserRepositoryImpl(context, cloudSvc);
        TradeRepositoryImpl bluetoothSvc = new TradeRepositoryImpl(context, cloudSvc2, userRepository);

        mUserInteractor = new UserLoginImpl(userRepository);
        mTradeInteractor = new TransactionUseCase(bluetoothSvc, userRepository);
    }

    private ObservableSource fetchUser(String externalUid) {
        return mUserInteractor.login(externalUid);
    }

    @Override
    public Observable<User> init(String externalUid) {

        // Observable.just throws NullPointerException at once for a null externalUid. Otherwise
        // login(externalUid) is called only when the returned stream is subscribed, and again on
        // each new subscription.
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
    public TransactionUseCase getTradeInteractor() {
        return mTradeInteractor;
    }

    @Override
    public Observable<QrcodeTrade> qrcodeTrade(long totalFee, String outTradeNo, String remark) {
        // The use case takes the pay type (busicd) second and the trade number last.
        return mTradeInteractor.requestQrCode(totalFee, remark, outTradeNo);
    }

    @Override
    public Observable<Transaction> scanTrade(long totalFee, String authCode, String outTradeNo, String remark) {
        // The auth code goes last to the use case, after the remark and the trade number.
        return mTradeInteractor.payWithAuthCode(totalFee, remark, outTradeNo, authCode);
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
        return mTradeInteractor.refundPartial(outTradeNo, totalFee);
    }

    @Override
    public Observable<Transaction> tradeRefund(String originTransactionNo, long totalFee, String outTradeNo) {
        return mTradeInteractor.refund(originTransactionNo, totalFee, outTradeNo);
    }

    @Override
    public Observable<List<Transaction>> tradeList(String transactionNo, String beginDate, String endDate, String wechatUid, int pageNo, int pageSize) {
        // The range starts at 00:00:00 on beginDate's day within beginDate's month. It ends at
        // 23:59:59 of endDate, given as a full date, so it may reach into a later month. The first
        // use-case argument is null.
        return mTradeInteractor.queryBills(null, month(beginDate), day(beginDate, " 00:00:00"), end(endDate), pageNo, pageSize);
    }

    @Override
    public Observable<List<Transaction>> tradeList(String transactionNo, String date) {
        // A non-empty transaction number wins: bills are looked up by that number alone, and date
        // is ignored.
        if (transactionNo != null && !transactionNo.isEmpty()) {
            return mTradeInteractor.queryDailyBills(transactionNo, null);
        }
        // Otherwise the whole day of date is queried, from 00:00:00 to 23:59:59 within its month,
        // with page number and page size both 0.
        return mTradeInteractor.queryBills(null, month(date), day(date, " 00:00:00"), day(date, " 23:59:59"), 0, 0);
    }

    @Override
    public Observable<List<Transaction>> tradeList(List<PayChannel> filterChannels, String transactionNo, String beginDate, String endDate, int pageNo, int pageSize) {
        // The dates are handled as in the wechatUid overload, but the channel list goes to
        // queryBillsByChannels in place of null.
        return mTradeInteractor.queryBillsByChannels(filterChannels, month(beginDate), day(beginDate, " 00:00:00"), end(endDate), pageNo, pageSize);
    }

    /**
     * The use case takes a month (yyyy-MM) and days of it (dd HH:mm:ss), or a whole end date (yyyy-MM-dd HH:mm:ss)
     * for a range that ends in another month; null keeps its default.
     */
    private static String month(String date) {
        // Only the length is checked, not the format: any string of 7 or more characters gives its
        // first seven, such as yyyy-MM from yyyy-MM-dd. A null or shorter string gives null.
        return date == null || date.length() < 7 ? null : date.substring(0, 7);
    }

    private static String day(String date, String time) {
        // Takes characters 8 and 9, the dd of yyyy-MM-dd, and appends time, giving "dd 00:00:00".
        // A null string or one of fewer than 10 characters gives null.
        return date == null || date.length() < 10 ? null : date.substring(8, 10) + time;
    }

    private static String end(String date) {
        // Keeps the first ten characters, the whole yyyy-MM-dd, and ends the range at 23:59:59 of
        // that day. Null or short input gives null.
        return date == null || date.length() < 10 ? null : date.substring(0, 10) + " 23:59:59";
    }
}
