/*
 * Declares the transaction queries and the cancel call, each returning an RxJava Observable and
 * each taking the token as its first argument. Lookups go by merchant and store, by trade numbers
 * with an amount, or by a paged time range.
 */
package com.cyrabex.qtsdk.repository2;

import com.cyrabex.qtsdk.repository.OctopusCardTrade;
import com.cyrabex.qtsdk.repository.QrcodeTrade;
import com.cyrabex.qtsdk.domain.repository.model.Transaction;

import io.reactivex.Observable;

import java.util.List;

public interface TransactionRepository {
    Observable<Transaction> queryTransactionByNo(String token, String merchantId, long storeId);

    Observable<Transaction> queryLatestTransaction(String token, String merchantId, String transNo, long storeId);

    /**
     * Takes the same leading arguments as queryTransactionDetail but yields an OctopusCardTrade
     * instead of a Transaction.
     */
    Observable<OctopusCardTrade> queryOrderDetail(String token, long payAmount, String outTradeNo, String tradeNoList,
            String transNo);

    Observable<Transaction> queryTransactionDetail(String token, long payAmount, String outTradeNo, String tradeNoList,
                                                   String transNo, String tradeTypeName);

    /**
     * Time range, sort and paging values are all passed as strings, so callers must format page
     * numbers and sizes themselves.
     */
    Observable<List<Transaction>> queryTransactionList(String token, String merchantId, String realtime,
            String startTime, String endTime, String deviceId, String sort, String pageNum, String pageSize);

    /**
     * The amount is a String here, while detailQty is a long.
     */
    Observable<QrcodeTrade> queryOrderSummary(String token, long detailQty, String qfMerchantNo, String money,
            String statementId);

    /**
     * The transaction number is a long here, while the other methods take transNo as a String.
     */
    Observable<Transaction> cancelTransaction(String token, String merchantId, long transNum);
}
