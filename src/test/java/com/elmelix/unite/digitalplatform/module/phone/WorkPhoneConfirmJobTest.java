package com.elmelix.unite.digitalplatform.module.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.DpmApp;
import com.elmelix.unite.digitalplatform.module.homepage.HomeActivity;
import com.elmelix.unite.digitalplatform.module.phone.activity.ChangeWorkPhoneActivity;
import com.elmelix.unite.digitalplatform.module.phone.activity.PhoneConfirmActivity;
import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;

/**
 * The work-mobile alarm's broadcast asks the courier on the delivery tab of Home to confirm the work
 * numbers (other tabs are left alone), the dialog's button opens the confirmation screen, and stopping an extra
 * number there clears it on the gateway and in the courier's info; changing the main one takes the SMS code
 * sent to the new number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DpmApp.class)
public class WorkPhoneConfirmJobTest {

    private static final String SHOW = "com.elmelix.unite.digitalplatform.module.phone.show_workMobile_dialog";

    @Test
    public void alarmAsksForConfirmationOnTheDeliveryTab() throws Exception {
        DpmApp.logIn(",\"workMobile\":\"13800000001\",\"workMobile1\":\"13800000002\"");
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
        PhoneConfirmActivity confirm = DpmApp.next(PhoneConfirmActivity.class);
        ListView list = confirm.findViewById(R.id.lv_phone_confirm_workphone_list);
        list.getAdapter().getView(1, null, list).findViewById(R.id.tv_phone_confirm_item_stop).performClick();
        Dialog stop = ShadowDialog.getLatestDialog();   // it names the number it stops
        assertEquals("确定删除工作手机号13800000002吗？", ((TextView) stop.findViewById(com.elmelix.unite.comui.R.id.tips_message)).getText().toString());
        stop.findViewById(com.elmelix.unite.comui.R.id.right_click_orange).performClick();
        UserJobStart.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("", UserInfoManager.getInstance().getCourierUserInfo().getWorkMobile1());

        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_phone_confirm_item_change).performClick();
        ChangeWorkPhoneActivity change = DpmApp.next(ChangeWorkPhoneActivity.class);
        // the layout's number field, get-code button, code field and confirm button, in its order
        ViewGroup screen = (ViewGroup) change.findViewById(R.id.tv_change_phone_title).getParent();
        ((EditText) screen.getChildAt(1)).setText("13900000009");
        screen.getChildAt(2).performClick();
        String[] code = new String[1];
        UserJobStart.waitFor(() -> (code[0] = UserJobStart.http("GET", "/mine/admin/sms?phone=13900000009", null)) != null);
        ((EditText) screen.getChildAt(3)).setText(code[0]);
        screen.getChildAt(4).performClick();
        UserJobStart.waitFor(change::isFinishing);
        assertEquals("13900000009", UserInfoManager.getInstance().getCourierUserInfo().getWorkMobile());
        assertEquals("{\"workMobile1\":\"\",\"workMobile\":\"13900000009\"}",
                UserJobStart.http("GET", "/mine/admin/workMobiles?token=" + URLEncoder.encode(TokenManager.getToken(), "UTF-8"), null));
    }
}
