package com.cyrabex.qtsdk.usecase.impl;

import com.cyrabex.qtsdk.exception.ParamException;
import com.cyrabex.qtsdk.exception.PendingException;
import com.cyrabex.qtsdk.exception.TradeException;
import com.cyrabex.qtsdk.exception.TradeTimeoutException;
import com.cyrabex.qtsdk.repository.OctopusCardTrade;
import com.cyrabex.qtsdk.repository.QrcodeTrade;
import com.cyrabex.qtsdk.repository2.TransactionRepository;
import com.cyrabex.qtsdk.repository2.UserRepository;
import com.cyrabex.qtsdk.usecase.UseCase;
import com.cyrabex.qtsdk.domain.repository.model.PayChannel;
import com.cyrabex.qtsdk.domain.repository.model.Transaction;
import com.cyrabex.qtsdk.domain.repository.model.User;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.cyrabex.qtsdk.util.TextUtils2.isEmpty;
import static com.cyrabex.qtsdk.util.system.DateUtils2.formatNow;
import static com.cyrabex.qtsdk.util.system.DateUtils2.getActualMaximum;
import static com.cyrabex.qtsdk.util.system.DateUtils2.isBefore;
import static com.cyrabex.qtsdk.util.system.DateUtils2.parseDate;
import static java.lang.String.format;

/**
 * Where a method checks its input, a failed check becomes an Observable.error carrying
 * ParamException with code -1 and is never thrown. The checks run before the login user is
 * requested, so bad input reaches no repository call.
 */
public class TransactionUseCase extends UseCase {
    private final TransactionRepository repository;
    private final UserRepository userProvider;

    public TransactionUseCase(TransactionRepository repository, UserRepository userProvider) {
        this.repository = repository;
        this.userProvider = userProvider;
    }

    /**
     * An empty list makes get(0) throw, and inside map that exception reaches subscribers as
     * onError.
     */
    private static Transaction extractTransaction(List<Transaction> result) {
        return result.get(0);
    }

    /**
     * retryWhen resubscribes each time the returned stream emits an item and stops when it emits
     * an error. Every upstream error is turned into one of those two here.
     */
    private static ObservableSource retryOnTimeout(
            long startTime,
            long timeout,
            long interval,
            Observable<Throwable> observable
    ) {
        return observable.flatMap(throwable -> retryDelay(startTime, timeout, interval, throwable));
    }

    private static ObservableSource retryDelay(
            long startTime,
            long timeout,
            long interval,
            Throwable throwable
    ) {
        // Only a pending trade is retried. Elapsed time counts from startTime, which is set once
        // per poll, so timeout bounds all attempts together. The wait of interval starts after
        // each failed attempt.
        if (throwable instanceof PendingException) {
            // 交易仍在进行中时，在超时前按间隔重试；超时后返回超时异常。
            boolean inTime = System.currentTimeMillis() - startTime <= timeout;
            return inTime
                    ? Observable.timer(interval, TimeUnit.MILLISECONDS)
                    : Observable.error(new TradeTimeoutException("Transaction Timeout"));
        } else {
            // Any other error ends polling. Only its message is carried into the new
            // TradeException with code 1006.
            return Observable.error(new TradeException(1006, throwable.getMessage()));
        }
    }

    private ObservableSource scanPay(
            long amount,
            String out_trade_no,
            User user
    ) {
        return repository.queryOrderDetail(
                null,
                amount,
                user.getCurrencyCode(),
                "803710",
                out_trade_no);
    }

    private ObservableSource qrPay(
            long amount,
            String busicd,
            String out_trade_no,
            User user
    ) {
        return repository.queryOrderSummary(
                null,
                amount,
                user.getCurrencyCode(),
                busicd,
                out_trade_no);
    }

    private ObservableSource authPay(
            long amount,
            String busicd,
            String out_trade_no,
            String auth_no,
            User user
    ) {
        return repository.queryTransactionDetail(
                null,
                amount,
                user.getCurrencyCode(),
                busicd,
                out_trade_no,
                auth_no);
    }

    /**
     * Only the first transaction is examined. Pending and failed results become different error
     * types so retryWhen can tell them apart: pending is retried and failure is final.
     */
    private static ObservableSource<Transaction> checkTransaction(List<Transaction> result) {
        Transaction transaction = result.get(0);
        if (transaction.waitingForTrade()) {
            return Observable.error(new PendingException("Waiting for Consumer Payment"));
        }

        if (!transaction.success()) {
            return Observable.error(new TradeException(1006, transaction.getFailReason()));
        }

        return Observable.just(transaction);
    }

    /**
     * 扫码支付请求
     *
     * @param amount       交易金额
     * @param out_trade_no 应用内部生成的交易订单号
     */
    public Observable<OctopusCardTrade> requestScanCode(final long amount, final String out_trade_no) {
        // Checks run in order, and only the first failure is reported.
        if (amount <= 0) {
            return Observable.error(new ParamException(-1, "the trade amount must bigger than zero."));
        }

        if (isEmpty(out_trade_no)) {
            return Observable.error(new ParamException(-1, "the out trade no must not be empty."));
        }

        return userProvider.getLoginUser()
                .flatMap(user -> scanPay(amount, out_trade_no, user));
    }

    /**
     * 二维码支付请求
     *
     * @param amount       交易金额
     * @param busicd       业务类型
     * @param out_trade_no 应用内部生成的交易订单号
     */
    public Observable<QrcodeTrade> requestQrCode(
            final long amount,
            final String busicd,
            final String out_trade_no
    ) {

        if (amount <= 0) {
            return Observable.error(new ParamException(-1, "the trade amount must bigger than zero."));
        }

        if (isEmpty(busicd)) {
            return Observable.error(new ParamException(-1, "the trade busicd must not be empty."));
        }

        if (isEmpty(out_trade_no)) {
            return Observable.error(new ParamException(-1, "the out trade no must not be empty."));
        }

        return userProvider.getLoginUser().flatMap(user -> qrPay(amount, busicd, out_trade_no, user));
    }

    /**
     * 刷卡支付交易
     *
     * @param amount       交易金额
     * @param busicd       业务类型
     * @param out_trade_no 应用内部生成的交易订单号
     * @param auth_no      授权码，即客户交易码
     */
    public Observable<Transaction> payWithAuthCode(
            final long amount,
            final String busicd,
            final String out_trade_no,
            final String auth_no
    ) {

        if (amount <= 0) {
            return Observable.error(new ParamException(-1, "the trade amount must bigger than zero."));
        }

        if (isEmpty(busicd)) {
            return Observable.error(new ParamException(-1, "the trade busicd must not be empty."));
        }

        if (isEmpty(out_trade_no)) {
            return Observable.error(new ParamException(-1, "the out trade no must not be empty."));
        }

        if (isEmpty(auth_no)) {
            return Observable.error(new ParamException(-1, "the auth code no must not be empty."));
        }

        return userProvider.getLoginUser()
                .flatMap(user -> authPay(amount, busicd, out_trade_no, auth_no, user));
    }

    /**
     * 发送交易状态轮询请求，直至拿到交易结果或超时。
     * <br>
     * Send an transaction status query requests, until got a result or timeout.
     * <p>
     *
     * @param transId   CyraBex transaction id.
     * @param timeout   Timeout in seconds, 30 if negative.
     * @param interval  Polling interval in seconds, 2 if negative.
     * @return  On success, A Transaction instance with status success  or a {@link TradeTimeoutException} when timed out.
     */

    public Observable<Transaction> pollTransactionStatus(
            final String transId,
            int timeout,
            int interval
    ) {
        // Negative values fall back to the defaults, but zero is kept. Timeout -1 with interval 3
        // gives toMs 30000 and invMs 3000. Timeout 0 allows a retry only if the first failure
        // arrives within the same millisecond.
        final long toMs = (timeout < 0 ? 30 : timeout) * 1000;
        final long invMs = (interval < 0 ? 2 : interval) * 1000;
        // Taken when this method runs, not at subscription, so any delay before subscribing counts
        // against the timeout.
        final long st = System.currentTimeMillis();
        // retryWhen resubscribes to the whole chain, including the checkTransaction step.
        return repository.queryTransactionList(
                null,
                transId,
                null,
                null, null, null, null, null, null)
                .flatMap(TransactionUseCase::checkTransaction)
                .retryWhen(throwableObservable ->
                        retryOnTimeout(st, toMs, invMs, throwableObservable));
    }

    /**
     * Cancel a specified trade.
     *
     * @param transId   CyraBex transaction id.
     * @param total_fee the fee that needs to refund, present for cent.
     * @return  On success, a transaction with a {@code trade refund} status.
     */

    public Observable<Transaction> cancelTransaction(final String transId, long total_fee) {
        // No input checks here. Arguments go to the repository as given.
        return repository.cancelTransaction(null, transId, total_fee);
    }

    /**
     * Refund for the transaction with the total amount.
     *
     * @param transId   CyraBex transaction id.
     * @param total_fee the fee that needs to refund, present for cent.
     * @param out_trade_no  the out trade number.
     * @return  On success, a new transaction instance on success.
     */
    public Observable<Transaction> refund(
            final String transId,
            long total_fee,
            String out_trade_no
    ) {
        if (total_fee <= 0) {
            return Observable.error(new ParamException(-1, "the refund amount must bigger than zero."));
        }

        if (isEmpty(transId)) {
            return Observable.error(new ParamException(-1, "the refund transaction id must not be empty."));
        }

        if (isEmpty(out_trade_no)) {
            return Observable.error(new ParamException(-1, "the out trade no must not be empty."));
        }

        return repository.queryLatestTransaction(null, transId, out_trade_no, total_fee);
    }

    /**
     * Refund the order partially.
     *
     * @param transId   CyraBex transaction id.
     * @param amount    The amount of money that needs to refund, present for cent.
     * @return  A transaction instance with {@code refund} status.
     */
    public Observable<Transaction> refundPartial(
            final String transId,
            long amount
            ) {
        return repository.queryTransactionByNo(null, transId, amount);
    }


    /**
     * Query transaction result according to the CyraBex transaction id and the out trade number.
     *
     * @param transId       The CyraBex transaction id.
     * @param out_trade_no  The transaction number which set by App itself.
     * @return  {@link Transaction} instance with the detailed trading information.
     */
    public Observable<Transaction> queryTransaction(
            final String transId,
            final String out_trade_no
    ) {
        // One identifier is enough. Only the case where both are empty is rejected.
        if (isEmpty(transId) && isEmpty(out_trade_no)) {
            return Observable.error(new ParamException(-1, "the CyraBex transaction id and out trade no must not be both empty."));
        }

        // Only the first match is returned. An empty result ends in an error from
        // extractTransaction.
        return repository.queryTransactionList(
                null,
                transId,
                out_trade_no,
                null,
                null, null, null, null, null)
                .map(TransactionUseCase::extractTransaction);
    }

    /**
     * Query bills within a time range.
     *
     * @param year_month    Refer the pattern('yyyy-MM').
     * @param day_start     Refer the pattern('dd HH:mm:ss')
     * @param day_end       Refer the pattern('dd HH:mm:ss'), or ('yyyy-MM-dd HH:mm:ss') for an end in another month
     * @return  A list of {@link Transaction} instance with the detailed trading information.
     */
    public Observable<List<Transaction>> queryBills(
            final String busicd,
            String year_month,
            String day_start,
            String day_end,
            int pageIdx,
            int pageSize
    ) {

        final String yearMonthPattern = "yyyy-MM";
        final String datePattern = "yyyy-MM-dd HH:mm:ss";

        /*
        Set default values for creating bills searching conditions.
        */
        String yearMonth = isEmpty(year_month) ? formatNow(yearMonthPattern) : year_month;
        // Missing parts default to the current month, from its first second to its last.
        String dayStart = isEmpty(day_start) ? "01 00:00:00" : day_start;
        // getActualMaximum counts the days of the current month at call time. In a 30-day month
        // this gives "30 23:59:59".
        String dayEnd = isEmpty(day_end) ? getActualMaximum(Calendar.DAY_OF_MONTH) + " 23:59:59" : day_end;

        // Once joined, both strings must match datePattern: year_month supplies yyyy-MM, and the
        // day part follows after a dash. An end that already carries its month is taken whole.
        String startDate = yearMonth + "-" + dayStart;
        String endDate = dayEnd.length() == datePattern.length() ? dayEnd : yearMonth + "-" + dayEnd;

        /*
        Check the date format.
         */
        boolean startLegal = parseDate(startDate, datePattern) != null;
        // If either side fails to parse, the query is rejected, and both strings appear in the
        // message.
        boolean endLegal = parseDate(endDate, datePattern) != null;
        if (!(startLegal && endLegal)) {
            return Observable.error(new ParamException(
                    -1,
                    format("the format of start time(%s) or end time(%s) maybe not legal.",
                    startDate,
                    endDate)));
        }

        /*
        The start time must be before the end time.
         */
        if (!isBefore(startDate, datePattern, endDate, datePattern)) {
            // isBefore is strict, so equal start and end times are rejected as well.
            return Observable.error(new ParamException(-1, format(
                    "The start time (%s) must be before the end time (%s).",
                    startDate,
                    endDate)));
        }

        // Values below 1 become page 1 and page size 10. Both are sent as decimal strings.
        pageIdx = pageIdx < 1 ? 1 : pageIdx;
        pageSize = pageSize < 1 ? 10 : pageSize;

        return repository.queryTransactionList(
                null,
                null,
                null,
                busicd,
                null,
                startDate,
                endDate,
                String.valueOf(pageIdx),
                String.valueOf(pageSize));
    }

    /**
     * Query bills of specified pay channels.
     *
     * @param channels      The pay channels which want to query.
     * @param year_month    Refer the pattern('yyyy-MM').
     * @param day_start     Refer the pattern('dd HH:mm:ss')
     * @param day_end       Refer the pattern('dd HH:mm:ss'), or ('yyyy-MM-dd HH:mm:ss') for an end in another month
     * @return  A list of {@link Transaction} instance with the detailed trading information.
     */
    public Observable<List<Transaction>> queryBillsByChannels(
            final List<PayChannel> channels,
            String year_month,
            String day_start,
            String day_end,
            int pageIdx,
            int pageSize
    ) {
        // Stays null when channels is null or empty. Channels that carry no codes give an empty
        // string instead.
        String busicds = null;
        if (channels != null && channels.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (PayChannel channel : channels) {
                if (!isEmpty(channel.getBusicdQrcode())) {
                    // Each channel adds its QR code and then its scan code, each followed by a
                    // comma, so the result keeps a trailing comma, as in "A,B,".
                    builder.append(channel.getBusicdQrcode()).append(",");
                }

                if (!isEmpty(channel.getBusicdScan())) {
                    builder.append(channel.getBusicdScan()).append(",");
                }
            }

            busicds = builder.toString();
        }

        return queryBills(busicds, year_month, day_start, day_end, pageIdx, pageSize);
    }

    /**
     * Query daily bills according to the CyraBex transaction id and the out trade number.
     *
     * @param trans_id      CyraBex transaction id.
     * @param out_trade_no  The transaction number which set by App itself.
     * @return  A list of {@link Transaction} instances with transaction details.
     */
    public Observable<List<Transaction>> queryDailyBills(
            String trans_id,
            String out_trade_no
    ) {
        // No input checks here. Both identifiers are passed through even when empty.
        return repository.queryTransactionList(
                null,
                trans_id,
                out_trade_no,
                null,
                null, null, null, null, null);
    }
}
