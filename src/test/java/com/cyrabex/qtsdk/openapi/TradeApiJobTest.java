package com.cyrabex.qtsdk.openapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyrabex.qtsdk.PayTestSupport;
import com.cyrabex.qtsdk.domain.repository.model.Transaction;
import com.cyrabex.qtsdk.domain.repository.model.User;
import com.cyrabex.qtsdk.exception.ParamException;
import com.cyrabex.qtsdk.exception.TradeException;
import com.cyrabex.qtsdk.exception.TradeTimeoutException;
import com.cyrabex.qtsdk.repository.QrcodeTrade;
import com.cyrabex.qtsdk.util.system.DateUtils2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.List;

import server.PayMapHandlers;

/** The trade API of the facade. */
@RunWith(RobolectricTestRunner.class)
public class TradeApiJobTest {
    private static User user;

    @BeforeClass
    public static void server() throws Exception {
        PayTestSupport.startServer();
    }

    private static QFApi api() {
        user = PayTestSupport.signIn();
        return CyraBexTradeManager.getInstance(RuntimeEnvironment.getApplication()).getQFApi();
    }

    private static Throwable error(io.reactivex.Observable<?> call) {
        try {
            call.blockingFirst();
        } catch (RuntimeException e) {
            return e;
        }
        throw new AssertionError("no error");
    }

    @Test
    public void payPollRefundAndList() {
        QFApi api = api();
        Transaction waiting = api.scanTrade(1500, "134567890123456789", "API-1", "800208").blockingFirst();
        assertTrue(waiting.waitingForTrade());
        assertEquals("800208", waiting.getBusicd());
        assertEquals("API-1", waiting.getOutTradeNo());
        assertEquals("微信支付", waiting.getPayChannel().getDesc());

        PayMapHandlers.setPaid("API-1");
        Transaction paid = api.tradePoll(waiting.getId(), 5, 0).blockingFirst();
        assertTrue(paid.success());
        assertEquals(paid.getId(), CyraBexTradeManager.getInstance(RuntimeEnvironment.getApplication())
                .trade(null, "API-1").blockingFirst().getId());

        Transaction refund = CyraBexTradeManager.getInstance(RuntimeEnvironment.getApplication())
                .refund("API-1-R", paid.getId(), 1500).blockingFirst();
        assertEquals("refund", refund.getType());
        assertEquals(paid.getId(), refund.getOriginId());

        String today = DateUtils2.formatNow("yyyy-MM-dd");
        List<Transaction> bills = api.tradeList(user.getPayChannelList(), null, today, today, 1, 50).blockingFirst();
        assertTrue(bills.stream().anyMatch(t -> t.getId().equals(refund.getId())));
        assertTrue(bills.stream().anyMatch(t -> t.getId().equals(paid.getId())));
    }

    @Test
    public void listFromLastMonthToToday() {
        QFApi api = api();
        Transaction trade = api.scanTrade(700, "1345", "API-5", "800108").blockingFirst();
        String today = DateUtils2.formatNow("yyyy-MM-dd");
        String lastMonth = LocalDate.parse(today).minusMonths(1).withDayOfMonth(1).toString();
        List<Transaction> bills = api.tradeList("", lastMonth, today, "", 1, 50).blockingFirst();
        assertTrue(bills.stream().anyMatch(t -> t.getId().equals(trade.getId())));
    }

    @Test
    public void dayListOfOneTransactionNumber() {
        QFApi api = api();
        Transaction trade = api.scanTrade(600, "1345", "API-6", "800108").blockingFirst();
        api.scanTrade(900, "1345", "API-7", "800108").blockingFirst();
        List<Transaction> bills = api.tradeList(trade.getId(), DateUtils2.formatNow("yyyy-MM-dd")).blockingFirst();
        assertEquals(1, bills.size());
        assertEquals(trade.getId(), bills.get(0).getId());
    }

    @Test
    public void qrcodeTradeAndItsErrors() {
        QFApi api = api();
        QrcodeTrade qr = api.qrcodeTrade(800, "API-2", "800101").blockingFirst();
        assertEquals("API-2", qr.getOutTradeNo());
        assertEquals("800101", qr.getBusicd());
        assertTrue(qr.getQrcodeUrl().endsWith("/qr/" + qr.getId()));

        assertTrue(error(api.tradePoll(qr.getId(), 0, 0)) instanceof TradeTimeoutException);
        Transaction closed = api.tradeClose(qr.getId(), 800).blockingFirst();
        assertEquals(2, closed.getStatus());

        PayMapHandlers.setPaid("API-3");
        Transaction paid = api.scanTrade(300, "1345", "API-3", "800108").blockingFirst();
        assertEquals(1009, ((TradeException) error(api.tradeClose(paid.getId(), 300))).getErrorCode());
        assertTrue(error(api.qrcodeTrade(0, "API-4", "800101")) instanceof ParamException);
    }
}
