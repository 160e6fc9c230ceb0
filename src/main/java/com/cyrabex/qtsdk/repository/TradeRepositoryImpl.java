/*
 * Implements TransactionRepository over TradeApi. Each public method sends one request and stamps
 * it with the local time plus the device serial and time-zone offset. It then unwraps the response
 * and maps it through TransactionMapper. Results that need a pay channel go through the mapper's
 * user lookup, so they also fail when no user can be loaded. Errors from unwrapping or mapping
 * reach subscribers as onError, outside the network-error conversion done by RxCallAdapterFactory.
 */
package com.cyrabex.qtsdk.repository;

import android.content.Context;

import com.cyrabex.qtsdk.exception.TradeException;
import com.cyrabex.qtsdk.core.net.ResponseDataUnwrapper;
import com.cyrabex.qtsdk.core.net.ResponseEntityUnwrapper;
import com.cyrabex.qtsdk.net.retrofit.api.TradeApi;
import com.cyrabex.qtsdk.repository2.TransactionRepository;
import com.cyrabex.qtsdk.repository2.UserRepository;
import com.cyrabex.qtsdk.data.net.retrofit.entity.trade.TradeEntity;
import com.cyrabex.qtsdk.domain.repository.model.Transaction;
import com.cyrabex.qtsdk.util.system.DateUtils2;
import com.cyrabex.qtsdk.util.system.DeviceInfo;
import com.cyrabex.qtsdk.util.TextUtils2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

public class TradeRepositoryImpl implements TransactionRepository {
    private final TradeApi api;

    /**
     * Read once in the constructor, so a time-zone change after construction is not picked up.
     */
    private String udid;
    private String txZone;

    private TransactionMapper mapper;

    public TradeRepositoryImpl(Context context, TradeApi tradeApi, UserRepository userRepository) {
        api = tradeApi;
        mapper = new TransactionMapper(userRepository);
        udid = DeviceInfo.getDeviceSerial(context);
        txZone = DeviceInfo.getTimeZoneOffset();
    }

    /**
     * Turns the unwrapped list into a stream of single entities so that each one can be mapped on
     * its own; an empty list completes at once.
     */
    private static ObservableSource<TradeEntity> toItems(List<TradeEntity> tradeEntities) {
        return Observable.fromIterable(tradeEntities);
    }

    private QrcodeTrade toQrcodeTrade(TradeEntity tradeEntity) {
        return mapper.toQrcodeTrade(tradeEntity);
    }

    private OctopusCardTrade toOctopusTrade(TradeEntity tradeEntity) {
        return mapper.toOctopusTrade(tradeEntity);
    }

    /**
     * fillTransaction sets the type from order_type, so the type is forced to "refund" afterwards,
     * whatever the response said.
     */
    private Transaction toRefundTransaction(TradeEntity tradeEntity) {
        Transaction trans = new Transaction(tradeEntity.getSyssn());
        mapper.fillTransaction(tradeEntity, trans);
        trans.setType("refund");
        return trans;
    }

    /**
     * This and toListItemObservable both delegate to the same mapper call, which attaches the pay
     * channel.
     */
    private ObservableSource<Transaction> toPaymentObservable(TradeEntity tradeEntity) {
        return mapper.toTransactionObservable(tradeEntity);
    }

    private Transaction toTransaction(TradeEntity tradeEntity) {
        Transaction trans = new Transaction(tradeEntity.getSyssn());
        mapper.fillTransaction(tradeEntity, trans);
        return trans;
    }

    /**
     * A response without a syssn throws a TradeException with code 1009; inside map, this reaches
     * the subscriber as onError instead of being thrown to the caller.
     */
    private Transaction toClosedTransaction(TradeEntity tradeEntity) {
        if (TextUtils2.isEmpty(tradeEntity.getSyssn())) {
            throw new TradeException(1009, "The transaction does not support closure");
        } else {
            Transaction trans = new Transaction(tradeEntity.getSyssn());
            mapper.fillTransaction(tradeEntity, trans);
            return trans;
        }
    }

    private ObservableSource<Transaction> toListItemObservable(TradeEntity tradeEntity) {
        return mapper.toTransactionObservable(tradeEntity);
    }

    /**
     * Sends a payment with no auth_code field and maps the result to a QrcodeTrade.
     */
    @Override
    public Observable<QrcodeTrade> queryOrderSummary(String mchid,
                                                     long txamt,
                                                     String txcurrcd,
                                                     String pay_type,
                                                     String out_trade_no) {
        // txdtm is the local clock at the moment this method is called, formatted to the second,
        // not at the moment of subscription.
        return api.pay(mchid,
                txamt,
                txcurrcd,
                pay_type,
                DateUtils2.formatNow("yyyy-MM-dd HH:mm:ss"),
                out_trade_no,
                null,
                txZone,
                udid)
                .map(new ResponseEntityUnwrapper<>())
                .map(this::toQrcodeTrade);
    }

    /**
     * Sends the same payment request as above, but maps the result to an OctopusCardTrade that
     * carries the token and ticket.
     */
    @Override
    public Observable<OctopusCardTrade> queryOrderDetail(String mchid,
                                                         long txamt,
                                                         String txcurrcd,
                                                         String pay_type,
                                                         String out_trade_no) {
        return api.pay(mchid,
                txamt,
                txcurrcd,
                pay_type,
                DateUtils2.formatNow("yyyy-MM-dd HH:mm:ss"),
                out_trade_no,
                null,
                txZone,
                udid)
                .map(new ResponseEntityUnwrapper<>())
                .map(this::toOctopusTrade);
    }

    /**
     * Sends a payment with the given auth_code. flatMap waits for the user lookup so the pay
     * channel can be attached, and an error there fails this call.
     */
    @Override
    public Observable<Transaction> queryTransactionDetail(String mchid,
                                                          long txamt,
                                                          String txcurrcd,
                                                          String pay_type,
                                                          String out_trade_no,
                                                          String auth_code) {
        return api.pay(mchid,
                txamt,
                txcurrcd,
                pay_type,
                DateUtils2.formatNow("yyyy-MM-dd HH:mm:ss"),
                out_trade_no,
                auth_code,
                txZone,
                udid)
                .map(new ResponseEntityUnwrapper<>())
                .flatMap(this::toPaymentObservable);
    }

    /**
     * Sends a refund. An empty syssn or out_trade_no becomes null, so Retrofit leaves that field
     * out instead of sending an empty value. The result is typed as a refund.
     */
    @Override
    public Observable<Transaction> queryLatestTransaction(String mchid,
                                                          String syssn,
                                                          String out_trade_no,
                                                          long txamt) {
        if (TextUtils2.isEmpty(syssn)) {
            syssn = null;
        }
        if (TextUtils2.isEmpty(out_trade_no)) {
            out_trade_no = null;
        }
        return api.refund(mchid,
                syssn,
                txamt,
                DateUtils2.formatNow("yyyy-MM-dd HH:mm:ss"),
                out_trade_no,
                txZone,
                udid)
                .map(new ResponseEntityUnwrapper<>())
                .map(this::toRefundTransaction);
    }

    /**
     * Sends a reversal for the given syssn and amount and maps the entity directly, without a pay
     * channel.
     */
    @Override
    public Observable<Transaction> queryTransactionByNo(String mchid,
                                                        String syssn,
                                                        long txamt) {
        return api.reverse(mchid,
                syssn,
                txamt,
                DateUtils2.formatNow("yyyy-MM-dd HH:mm:ss"),
                txZone,
                udid)
                .map(new ResponseEntityUnwrapper<>())
                .map(this::toTransaction);
    }

    /**
     * Sends a close request; even a successful response fails with TradeException 1009 when it has
     * no syssn.
     */
    @Override
    public Observable<Transaction> cancelTransaction(String mchid,
                                                     String syssn,
                                                     long txamt) {
        return api.close(mchid,
                syssn,
                txamt,
                DateUtils2.formatNow("yyyy-MM-dd HH:mm:ss"),
                txZone,
                udid)
                .map(new ResponseEntityUnwrapper<>())
                .map(this::toClosedTransaction);
    }

    /**
     * Fetches a page of trades, flattens the wrapped list, maps each entry together with its pay
     * channel, and collects the results back into one list. An empty page yields an empty list.
     * flatMap can reorder entries; they keep the response order only while refreshUser emits
     * synchronously, as UserRepositoryImpl does.
     */
    @Override
    public Observable<java.util.List<Transaction>> queryTransactionList(String key,
                                                                        String syssn,
                                                                        String tradeNo,
                                                                        String payType,
                                                                        String respCode,
                                                                        String startTime,
                                                                        String endTime,
                                                                        String pageNo,
                                                                        String pageSize) {
        return api.queryTrades(key,
                syssn,
                tradeNo,
                payType,
                respCode,
                startTime,
                endTime,
                txZone,
                pageNo,
                pageSize)
                .map(new ResponseDataUnwrapper<>())
                .flatMap(TradeRepositoryImpl::toItems)
                .flatMap(this::toListItemObservable)
                .toList()
                .toObservable();
    }
}
