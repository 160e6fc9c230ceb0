package com.elmelix.unite.digitalplatform.module.phone;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.DpmApp;
import com.elmelix.unite.digitalplatform.module.homepage.HomeActivity;
import com.elmelix.unite.digitalplatform.module.phone.activity.PhoneConfirmActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * DPM-28: the work-mobile alarm's broadcast asks the courier on the delivery tab of Home to confirm the work
 * numbers (other tabs are left alone), and the dialog's button opens the confirmation screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DpmApp.class)
public class WorkPhoneConfirmJobTest {

    private static final String SHOW = "com.elmelix.unite.digitalplatform.module.phone.show_workMobile_dialog";

    @Test
    public void alarmAsksForConfirmationOnTheDeliveryTab() throws Exception {
        DpmApp.logIn("");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_work_panel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.reset();
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent(SHOW));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());

        home.findViewById(R.id.tab_delivery).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent(SHOW));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(com.elmelix.unite.comui.R.id.right_click_orange).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DpmApp.next(PhoneConfirmActivity.class);
    }
}
