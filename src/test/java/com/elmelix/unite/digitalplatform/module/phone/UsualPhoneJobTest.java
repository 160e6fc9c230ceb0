package com.elmelix.unite.digitalplatform.module.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.DpmApp;
import com.elmelix.unite.digitalplatform.module.homepage.HomeActivity;
import com.elmelix.unite.digitalplatform.module.phone.activity.UsualPhoneActivity;
import com.elmelix.unite.digitalplatform.widget.dialog.UsualPhoneDialog;
import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The usual-mobile alarm's prompt on Home opens the usual-phone screen; the number confirmed there with its SMS code is the courier's on the gateway, and the prompt closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DpmApp.class)
public class UsualPhoneJobTest {

    @Test
    public void usualMobileIsChangedWithItsSmsCode() throws Exception {
        String courier = DpmApp.logIn("");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_delivery).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent(PhoneBiz.SHOW_USUALMOBILE_DIALOG_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(com.elmelix.unite.comui.R.id.right_click_orange).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UsualPhoneActivity usual = DpmApp.next(UsualPhoneActivity.class);

        // the layout's number field, code field, get-code button and confirm button, in its order
        ViewGroup screen = (ViewGroup) usual.findViewById(R.id.tv_change_phone_title).getParent();
        ((EditText) screen.getChildAt(1)).setText("13900000077");
        screen.getChildAt(3).performClick();
        String[] code = new String[1];
        UserJobStart.waitFor(() -> (code[0] = UserJobStart.http("GET", "/mine/admin/sms?phone=13900000077", null)) != null);
        ((EditText) screen.getChildAt(2)).setText(code[0]);
        screen.getChildAt(5).performClick();
        UserJobStart.waitFor(usual::isFinishing);
        assertEquals("13900000077", UserJobStart.http("GET", "/mine/admin/mobile?loginid=" + courier, null));
        assertFalse(ask.isShowing());
    }

    /** Cancelling on the screen asks why; the reason traced is the label the courier picked, read from the dialog. */
    @Test
    public void cancellingTracesAReadableReason() throws Exception {
        DpmApp.logIn("");
        UsualPhoneActivity usual = Robolectric.buildActivity(UsualPhoneActivity.class).setup().get();
        ((ViewGroup) usual.findViewById(R.id.tv_change_phone_title).getParent()).getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UsualPhoneDialog why = (UsualPhoneDialog) ShadowDialog.getLatestDialog();
        assertEquals("常用手机号未变更", why.getSelecResonContent());

        ((View) why.findViewById(R.id.tv_reason_3).getParent()).performClick();   // the row holding the label
        ((EditText) why.findViewById(R.id.et_reason3)).setText("换了新号码");
        assertEquals("其他原因:换了新号码", why.getSelecResonContent());
        why.findViewById(R.id.bt_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(usual.isFinishing());
    }
}
