package com.cyrabex.qtsdk.ui.busi.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cyrabex.qtsdk.PayTestSupport;
import com.cyrabex.qtsdk.domain.repository.model.Transaction;
import com.cyrabex.qtsdk.openapi.CyraBexTradeManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Octopus collection: a server order paid through the card reader app. */
@RunWith(RobolectricTestRunner.class)
public class OctopusCollectionJobTest {

    @BeforeClass
    public static void server() throws Exception {
        PayTestSupport.startServer();
    }

    @Test
    public void orderThenCardPaymentReturnsThePaidTransaction() throws Exception {
        PayTestSupport.signIn();
        PayTestSupport.installCardApp("card.framework.action.PAYMENT");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = CyraBexTradeManager.getInstance(caller).OctopusCardCollectionIntent(caller, 250, "OCT-1");
        OctopusCardCollectionActivity activity = Robolectric.buildActivity(OctopusCardCollectionActivity.class, intent)
                .setup().get();
        ShadowActivity shadow = shadowOf(activity);

        Intent[] request = new Intent[1];
        PayTestSupport.await(() -> {
            ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
            request[0] = next == null ? null : next.intent;
            return request[0] != null;
        });
        assertEquals("OCT-1", request[0].getStringExtra("out_trade_no"));
        assertNotNull(request[0].getStringExtra("token"));
        assertNotNull(request[0].getStringExtra("ticket"));

        shadow.receiveResult(request[0], Activity.RESULT_OK, new Intent().putExtra("status", "SUCCESS")
                .putExtra("card_id", "OCT-CARD-7").putExtra("remaining_value", "5.5")
                .putExtra("payment_time", "2026-12-15 10:00:00"));
        assertTrue(activity.isFinishing());
        Transaction paid = shadow.getResultIntent().getParcelableExtra("transaction");
        assertEquals(1, paid.getStatus());
        assertEquals(250, paid.getAmount());
        assertEquals("OCT-CARD-7", paid.getOctopusInfo().getCardNo());
        assertEquals(550, paid.getOctopusInfo().getRemainingValue());
    }

    @Test
    public void enquiryWithoutTheReaderAppEndsWithAnError() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OctopusCardCollectionActivity activity = Robolectric.buildActivity(OctopusCardCollectionActivity.class,
                CyraBexTradeManager.getInstance(caller).OctopusCardEnquiryIntent(caller)).setup().get();
        assertTrue(shadowOf(activity).getResultIntent().getStringExtra("error_msg").contains("not been installed"));
    }
}
