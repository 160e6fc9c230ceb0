package com.elmelix.unite.digitalplatform.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.DpmApp;
import com.elmelix.unite.digitalplatform.module.mine.activity.NotifyManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * The notification settings (a screen with no theme of its own) show no action bar above their own top
 * bar, and switching the online-payment reminder off asks with a whole sentence, not a bare "%1$s".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DpmApp.class)
public class NotifySettingTextJobTest {

    @Test
    public void paymentReminderOffAsksWithoutAPlaceholder() throws Exception {
        DpmApp.logIn("");
        NotifyManagerActivity notify = Robolectric.buildActivity(NotifyManagerActivity.class).setup().get();
        assertNull(notify.getSupportActionBar());
        ArrayList<View> appName = new ArrayList<>();
        notify.getWindow().getDecorView().findViewsWithText(appName, notify.getString(com.elmelix.next.R.string.app_name), View.FIND_VIEWS_WITH_TEXT);
        assertTrue(appName.isEmpty());

        assertTrue(notify.viewModel.mStatusWxBillPay.get());
        ArrayList<View> label = new ArrayList<>();
        notify.getWindow().getDecorView().findViewsWithText(label, notify.getString(R.string.wxbill_pay_notify), View.FIND_VIEWS_WITH_TEXT);
        ViewGroup row = (ViewGroup) label.get(0).getParent();
        row.getChildAt(row.indexOfChild(label.get(0)) + 1).performClick();   // the switch beside the label
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        String message = ((TextView) ask.findViewById(com.elmelix.unite.comui.R.id.tips_message)).getText().toString();
        assertEquals("关闭后将不再收到此类提醒", message);
        assertFalse(message.contains("%"));
    }
}
