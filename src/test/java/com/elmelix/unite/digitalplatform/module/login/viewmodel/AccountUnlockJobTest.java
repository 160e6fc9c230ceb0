package com.elmelix.unite.digitalplatform.module.login.viewmodel;

import static com.elmelix.user.UserJobStart.http;
import static com.elmelix.user.UserJobStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.DpmApp;
import com.elmelix.unite.digitalplatform.module.login.AccountUnlockActivity;
import com.elmelix.unite.digitalplatform.module.login.LoginRegisterActivity;
import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A frozen account's unlock application (a reason of at least 20 characters) reaches the
 * reviewer and closes the page; one for an account the server doesn't know stays with its message.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountUnlockJobTest {

    @Test
    public void applicationIsSentForAKnownAccountOnly() throws Exception {
        UserJobStart.start();
        AccountUnlockVM vm = new AccountUnlockVM();
        vm.bindLifecycleOwner(Robolectric.buildActivity(ComponentActivity.class).setup().get());
        List<Bundle> events = new ArrayList<>();
        List<String> toasts = new ArrayList<>();
        vm.getCommonEvent().getTranformEvent().observeForever(events::add);
        vm.showToast.observeForever(toasts::add);
        String reason = "I typed the password wrong too often";

        vm.textChanged(new SpannableStringBuilder(reason.substring(0, 19)));
        assertFalse(vm.btnClickable.get());
        vm.textChanged(new SpannableStringBuilder(reason));
        assertTrue(vm.btnClickable.get());
        assertEquals(String.valueOf(200 - reason.length()), vm.reasonCount.get());

        vm.unlockAccount("99999999", reason);
        waitFor(() -> !toasts.isEmpty());
        assertTrue(toasts.get(0), toasts.get(0).contains("99999999"));
        assertTrue(events.isEmpty());

        vm.unlockAccount("00012345", reason);
        waitFor(() -> !events.isEmpty());
        assertEquals("actionBack", events.get(0).getString("keyAction"));
        assertTrue(http("GET", "/module/admin/unlock?empNum=00012345", null).contains(reason));
    }

    /** From the login screen: a frozen account's dialog opens the unlock screen, whose confirm sends the reason. */
    @Test
    @Config(application = DpmApp.class)
    public void frozenAccountAppliesOnTheUnlockScreen() throws Exception {
        String user = DpmApp.register(",\"isSeriousViolation\":\"1\"");
        LoginRegisterActivity login = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(user);
        ((EditText) login.findViewById(R.id.et_pwd)).setText("Pw#12345");
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.btn_login).performClick();
        String apply = login.getString(R.string.user_account_blocked_apply_yes);
        Button[] yes = new Button[1];
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                Button button = dialog.isShowing() ? dialog.findViewById(R.id.positiveButton) : null;
                yes[0] = button != null && apply.contentEquals(button.getText()) ? button : yes[0];
            }
            return yes[0] != null;
        });
        yes[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AccountUnlockActivity unlock = DpmApp.next(AccountUnlockActivity.class);
        assertEquals(unlock.getString(R.string.user_account_blocked_apply),
                ((TextView) unlock.findViewById(R.id.topar_comm_header_title)).getText().toString());
        assertEquals(user, ((TextView) unlock.findViewById(R.id.editTxtNumber)).getText().toString());
        String reason = "I typed the password wrong too often";
        ((EditText) unlock.findViewById(R.id.textDescription)).setText(reason);
        Button confirm = unlock.findViewById(R.id.btnConfirm);
        assertEquals("提交", confirm.getText().toString());
        confirm.performClick();
        waitFor(unlock::isFinishing);
        assertTrue(http("GET", "/module/admin/unlock?empNum=" + user, null).contains(reason));
    }
}
