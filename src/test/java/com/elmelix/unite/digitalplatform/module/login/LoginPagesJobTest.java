package com.elmelix.unite.digitalplatform.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.text.SpannableStringBuilder;

import androidx.fragment.app.Fragment;

import java.time.Duration;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.DpmApp;
import com.elmelix.unite.digitalplatform.module.login.face.FaceLoginFragment;
import com.elmelix.unite.digitalplatform.module.login.api.LoginBiz;
import com.elmelix.unite.digitalplatform.module.login.fragment.BindPhoneFragment;
import com.elmelix.unite.digitalplatform.module.login.fragment.CodeVerifyFragment;
import com.elmelix.unite.digitalplatform.module.login.fragment.IdCardVerifyFragment;
import com.elmelix.unite.digitalplatform.module.login.fragment.LoginFragment;
import com.elmelix.unite.digitalplatform.module.login.fragment.SetPwdFragment;
import com.elmelix.unite.digitalplatform.module.mine.activity.ForgetPwdActivity;
import com.elmelix.user.UserJobStart;
import com.elmelix.user.UserService;
import com.elmelix.user.cas.CasService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * On the login screen: "forgot password" opens the H5 reset page, a checked SMS code of
 * the registration opens the set-password page, and the face-login entry opens the face-login page. The
 * registration checks the employee number and id card, and a mobile bound to an account is unbound, by id card or by
 * its SMS code; a registration ends in the password set with the SMS code, and a sign-in with it; with a mobile
 * not yet on file, the mobile is bound to the employee checked and only the new password signs in.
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

    @Test
    public void registrationChecksTheIdentityAndUnbindsABoundMobile() throws Exception {
        UserJobStart.start();
        String idCard = "440304199001151234";   // of 00012345 in stubs/server/cas-accounts.json
        String mobile = "13900001111";
        bindMobile(idCard, mobile);
        LoginRegisterActivity screen = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        ((LoginFragment) shown(screen)).viewModel.btnRegisterOnClick.execute();
        shadowOf(Looper.getMainLooper()).idle();
        IdCardVerifyFragment identity = (IdCardVerifyFragment) shown(screen);
        identity.viewModel.checkIdentity("00012345", "440304199001150000");
        UserJobStart.waitFor(() -> "工号或身份证号错误".equals(ShadowToast.getTextOfLatestToast()));
        identity.viewModel.checkIdentity("00012345", idCard);
        UserJobStart.waitFor(() -> shown(screen) instanceof BindPhoneFragment);

        // "contact us" on the code page: the account drops its mobile with its id card
        CodeVerifyFragment code = codePage(screen, mobile);
        code.viewModel.btnContactUsOnClick.execute();
        confirm();
        UserJobStart.waitFor(() -> shown(screen) instanceof BindPhoneFragment);
        assertNull(UserJobStart.http("GET", "/module/admin/mobile?empNum=00012345", null));

        // a mobile bound already: its checked code offers to unbind it, and does
        bindMobile(idCard, mobile);
        CodeVerifyFragment again = codePage(screen, mobile);
        again.viewModel.btnCountDownOnClick.execute();
        again.viewModel.textWatcher.afterTextChanged(new SpannableStringBuilder(sms(mobile)));
        again.viewModel.btnNextOnClick.execute();
        UserJobStart.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        confirm();
        UserJobStart.waitFor(() -> shown(screen) instanceof BindPhoneFragment);
        assertNull(UserJobStart.http("GET", "/module/admin/mobile?empNum=00012345", null));
    }

    @Test
    public void registrationSetsThePasswordAndSignsInWithIt() throws Exception {
        Application app = casStarted();
        LoginRegisterActivity screen = register("13800138000", "Hk#20261215");   // the phone of 00012345 on file
        screen.findViewById(R.id.btn_login).performClick();
        UserJobStart.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        String started = shadowOf(app).getNextStartedActivity().getComponent().getClassName();
        assertTrue(started, started.matches(".*(LaunchSettingActivity|HomeActivity)"));
    }

    @Test
    public void registrationWithANewMobileBindsItAndSignsInWithItsPassword() throws Exception {
        Application app = casStarted();
        bindMobile("440304199001151234", "13900001111");   // the employee's mobile and password before
        LoginRegisterActivity screen = register("13922223333", "Hk#20261216");
        assertTrue(UserJobStart.http("GET", "/module/admin/mobile?empNum=00012345", null).contains("13922223333"));
        UserJobStart.value(LoginBiz.getSmsCode("13944445555", "binding", "", "DXG"));   // the identity check is used up
        Object reset = UserJobStart.await(LoginBiz.updatePwd("13944445555", "Hk#20261217", sms("13944445555"), "DXG"));
        assertEquals("该手机号未绑定账号", reset instanceof Throwable ? ((Throwable) reset).getMessage() : reset);
        LoginFragment login = (LoginFragment) shown(screen);
        login.viewModel.setLoginPwd("Courier@2026");
        ShadowToast.reset();
        screen.findViewById(R.id.btn_login).performClick();
        UserJobStart.waitFor(() -> ShadowToast.getTextOfLatestToast() != null || shadowOf(app).peekNextStartedActivity() != null);
        assertNull(shadowOf(app).peekNextStartedActivity());
        String refused = ShadowToast.getTextOfLatestToast();   // the CAS SDK may add the step that failed
        assertTrue(refused, refused.startsWith("账号或密码错误"));
        login.viewModel.setLoginPwd("Hk#20261216");
        screen.findViewById(R.id.btn_login).performClick();
        UserJobStart.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        String started = shadowOf(app).getNextStartedActivity().getComponent().getClassName();
        assertTrue(started, started.matches(".*(LaunchSettingActivity|HomeActivity)"));
    }

    /** The backend and the CAS SDK, as MainApplication starts it. */
    private static Application casStarted() throws Exception {
        UserJobStart.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        CasService.initCasV2(app);
        UserService.getInstance().init();
        return app;
    }

    /** A registration of 00012345 through the pages, with the mobile's SMS code; ends on the login page. */
    private static LoginRegisterActivity register(String mobile, String password) {
        LoginRegisterActivity screen = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        ((LoginFragment) shown(screen)).viewModel.btnRegisterOnClick.execute();
        shadowOf(Looper.getMainLooper()).idle();
        ((IdCardVerifyFragment) shown(screen)).viewModel.checkIdentity("00012345", "440304199001151234");
        UserJobStart.waitFor(() -> shown(screen) instanceof BindPhoneFragment);
        CodeVerifyFragment code = codePage(screen, mobile);
        code.viewModel.btnCountDownOnClick.execute();
        String sms = sms(mobile);
        code.viewModel.textWatcher.afterTextChanged(new SpannableStringBuilder(sms));
        code.viewModel.btnNextOnClick.execute();
        UserJobStart.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // the page waits 500 ms
            return shown(screen) instanceof SetPwdFragment;
        });

        SetPwdFragment setPwd = (SetPwdFragment) shown(screen);
        setPwd.viewModel.textWatcherVerify.afterTextChanged(new SpannableStringBuilder(sms));
        setPwd.viewModel.pwd.set(password);
        setPwd.viewModel.pwdConfirm.set(password);
        setPwd.viewModel.btnNextOnClick.execute();
        UserJobStart.waitFor(() -> shown(screen) instanceof LoginFragment);
        return screen;
    }

    /** The account binds the mobile as LoginBiz does it without a login (the code sent to it, a new password). */
    private static void bindMobile(String idCard, String mobile) {
        UserJobStart.value(LoginBiz.getSmsCode(mobile, "binding", "", "DXG"));
        UserJobStart.value(LoginBiz.bindPhoneWithoutLogin(idCard, mobile, sms(mobile), "Courier@2026", "00012345"));
        assertTrue(UserJobStart.http("GET", "/module/admin/mobile?empNum=00012345", null).contains(mobile));
    }

    private static String sms(String mobile) {
        String[] sent = new String[1];
        UserJobStart.waitFor(() -> (sent[0] = UserJobStart.http("GET", "/module/admin/sms?mobile=" + mobile, null)) != null);
        return sent[0].replaceAll("\\D", "");
    }

    /** From the bind-phone page, the mobile typed, to the code page. */
    private static CodeVerifyFragment codePage(LoginRegisterActivity screen, String mobile) {
        BindPhoneFragment bind = (BindPhoneFragment) shown(screen);
        bind.viewModel.textWatcher.afterTextChanged(new SpannableStringBuilder(mobile));
        bind.viewModel.btnNextOnClick.execute();
        shadowOf(Looper.getMainLooper()).idle();
        return (CodeVerifyFragment) shown(screen);
    }

    /** The positive button of the unbind dialog. */
    private static void confirm() {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(com.elmelix.unite.comui.R.id.positiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
