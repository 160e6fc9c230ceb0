package com.elmelix.unite.digitalplatform.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.text.SpannableStringBuilder;

import androidx.fragment.app.Fragment;

import java.time.Duration;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.DpmApp;
import com.elmelix.unite.digitalplatform.module.login.face.FaceLoginFragment;
import com.elmelix.unite.digitalplatform.module.login.fragment.CodeVerifyFragment;
import com.elmelix.unite.digitalplatform.module.login.fragment.LoginFragment;
import com.elmelix.unite.digitalplatform.module.login.fragment.SetPwdFragment;
import com.elmelix.unite.digitalplatform.module.mine.activity.ForgetPwdActivity;
import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * DPM-03 and DPM-04 on the login screen: "forgot password" opens the H5 reset page, a checked SMS code of
 * the registration opens the set-password page, and the face-login entry opens the face-login page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DpmApp.class)
public class LoginPagesJobTest {

    @Test
    public void pagesOfTheLoginScreen() throws Exception {
        UserJobStart.start();
        LoginRegisterActivity screen = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        screen.findViewById(R.id.btn_forget_pwd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.login_forget_pwd), DpmApp.next(ForgetPwdActivity.class).getIntent().getStringExtra("title"));

        Bundle codePage = new Bundle();   // as the bind-phone step posts it
        codePage.putString("page", "pageVCode");
        codePage.putString("bundlePhone", "13800138000");
        codePage.putString("keyEmpNum", "10000001");
        screen.eventOccur(codePage);
        shadowOf(Looper.getMainLooper()).idle();
        CodeVerifyFragment code = (CodeVerifyFragment) shown(screen);
        code.viewModel.btnCountDownOnClick.execute();
        String[] sms = new String[1];
        UserJobStart.waitFor(() -> (sms[0] = UserJobStart.http("GET", "/module/admin/sms?mobile=13800138000", null)) != null);
        code.viewModel.textWatcher.afterTextChanged(new SpannableStringBuilder(sms[0].replaceAll("\\D", "")));
        code.viewModel.btnNextOnClick.execute();
        UserJobStart.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // the page waits 500 ms
            return shown(screen) instanceof SetPwdFragment;
        });
        assertEquals("13800138000", shown(screen).getArguments().getString("bundlePhone"));

        screen.eventOccur(pageLogin());
        shadowOf(Looper.getMainLooper()).idle();
        ((LoginFragment) shown(screen)).viewModel.goFaceLoginPage.execute();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(screen) instanceof FaceLoginFragment);
    }

    private static Bundle pageLogin() {
        Bundle bundle = new Bundle();
        bundle.putString("page", "pageLogin");
        return bundle;
    }

    private static Fragment shown(LoginRegisterActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.ll_container && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }
}
