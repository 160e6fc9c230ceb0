package com.cyrabex.qtsdk.openapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cyrabex.qtsdk.PayTestSupport;
import com.cyrabex.qtsdk.ui.busi.trade.OctopusTradeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Octopus card trade and enquiry through the card reader app. */
@RunWith(RobolectricTestRunner.class)
public class OctopusOfflineTradeJobTest {

    private static ActivityController<OctopusTradeActivity> open(Intent intent) {
        return Robolectric.buildActivity(OctopusTradeActivity.class, intent).setup();
    }

    @Test
    public void cardTradeReturnsTheCardValuesOfTheReader() {
        PayTestSupport.installCardApp("card.framework.action.TRADE");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = QFOffLineTradeManager.getInstance()
                .octopusCardTrade(caller, "tok", "tic", "R-1", "device-1", false);
        OctopusTradeActivity activity = open(intent).get();

        ShadowActivity shadow = shadowOf(activity);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertEquals("card.framework.action.TRADE", request.getAction());
        assertEquals("tok", request.getStringExtra("token"));
        assertEquals("R-1", request.getStringExtra("receipt_id"));
        assertEquals(false, request.getBooleanExtra("has_success_screen", true));

        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("status", "SUCCESS")
                .putExtra("card_no", "12345678").putExtra("remaining_value", "88.5"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("12345678", shadow.getResultIntent().getStringExtra("octopus_no"));
        assertEquals("88.5", shadow.getResultIntent().getStringExtra("octopus_remaining_value"));
        assertNull(shadow.getResultIntent().getStringExtra("error_msg"));
    }

    @Test
    public void recreatedScreenSendsNoSecondTrade() {
        PayTestSupport.installCardApp("card.framework.action.TRADE");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityController<OctopusTradeActivity> screen = open(QFOffLineTradeManager.getInstance()
                .octopusCardTrade(caller, "tok", "tic", "R-2", "device-1", false));
        assertEquals("R-2", shadowOf(screen.get()).getNextStartedActivityForResult().intent.getStringExtra("receipt_id"));

        screen.recreate();
        assertNull(shadowOf(screen.get()).getNextStartedActivityForResult());
        assertTrue(!screen.get().isFinishing());
    }

    @Test
    public void enquiryResumesAnIncompleteTradeAndReportsCancel() {
        PayTestSupport.installCardApp("card.framework.action.ENQUIRE_CARD");
        PayTestSupport.installCardApp("card.framework.action.RESUME_INCOMPLETE");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OctopusTradeActivity activity = open(QFOffLineTradeManager.getInstance().octopusCardEnquiry(caller, "device-1")).get();
        ShadowActivity shadow = shadowOf(activity);
        Intent enquiry = shadow.getNextStartedActivityForResult().intent;
        assertEquals("device-1", enquiry.getStringExtra("device_id"));

        shadow.receiveResult(enquiry, Activity.RESULT_OK, new Intent().putExtra("status", "INCOMPLETE"));
        Intent resume = shadow.getNextStartedActivityForResult().intent;
        assertEquals("card.framework.action.RESUME_INCOMPLETE", resume.getAction());
        assertTrue(!activity.isFinishing());

        shadow.receiveResult(resume, Activity.RESULT_OK, new Intent().putExtra("status", "CANCELLED"));
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
    }

    @Test
    public void missingReaderAppAndBadArgumentsAreRefused() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OctopusTradeActivity activity = open(QFOffLineTradeManager.getInstance()
                .octopusCardTrade(caller, "tok", "tic", null, "device-1", true)).get();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getStringExtra("error_msg").contains("not been installed"));

        String tooLong = new String(new char[257]).replace('\0', 'x');
        for (String[] bad : new String[][]{{"", "tic", "d"}, {"tok", "tic", tooLong}}) {
            try {
                QFOffLineTradeManager.getInstance().octopusCardTrade(caller, bad[0], bad[1], null, bad[2], true);
                throw new AssertionError("accepted " + bad[0] + "/" + bad[2].length());
            } catch (IllegalArgumentException expected) {
                // refused before any intent is built
            }
        }
    }
}
