package com.elmelix.unite.digitalplatform.module.login.viewmodel;

import static com.elmelix.user.UserJobStart.http;
import static com.elmelix.user.UserJobStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.text.SpannableStringBuilder;

import androidx.activity.ComponentActivity;

import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * DPM-05: a frozen account's unlock application (a reason of at least 20 characters) reaches the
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
}
