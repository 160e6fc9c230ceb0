package com.elmelix.user;

import static com.elmelix.user.UserJobStart.http;
import static com.elmelix.user.UserJobStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.comuser.R;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.user.cas.CasService;
import com.elmelix.user.cas.ui.NewCasSetMobileActivity;
import com.elmelix.user.cas.ui.NewCasVerifyActivity;
import com.elmelix.user.listener.LoginResponse;
import com.elmelix.user.utils.LoginConstant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/** Account login through UserService against the CAS stand-in, the new-device check, the H5 token. */
@RunWith(RobolectricTestRunner.class)
public class UserLoginJobTest {
    private final String[] result = new String[3];

    @Before
    public void setUp() throws Exception {
        UserJobStart.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // as MainApplication: the SDK first, then the login service
        CasService.initCasV2(app);
        UserService.getInstance().init();
    }

    @Test
    public void accountLogsInAndWrongPasswordGetsServerMessage() {
        String soon = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() + 5 * 86400000L));
        String user = register("13700001111", soon, "");

        login(user, "wrong");
        assertEquals("INVALID_PASSWORD", result[1]);
        assertTrue(result[2], result[2].startsWith(RuntimeEnvironment.getApplication().getString(R.string.text_pwd_error)));

        login(user, "Pw#12345");
        assertEquals(result[1] + " " + result[2], "success", result[0]);
        assertEquals(user, UserInfoManager.getInstance().getCourierUserInfo().getEmpNum());
        assertTrue(UserInfoManager.getInstance().isCourierLogin());
        assertFalse(TokenManager.getToken().isEmpty());
        // the password runs out in five days: the expiry flag stays in force
        assertTrue((Integer.parseInt(result[1]) & LoginConstant.FLAG_LOGIN_S_PASSWORD_OVERDUE) != 0);

        // A service ticket of the session buys the H5 token, which is then held
        assertEquals(UserJobStart.await(UserService.getInstance().getH5TokenAsync()), UserService.getInstance().getH5TokenSync());
    }

    @Test
    public void newDeviceIsBoundWithSmsCodeOnVerifyScreen() {
        String user = register("13900002222", "2099-12-31", "\"devices\":[\"another-phone\"],");
        login(user, "Pw#12345");
        assertEquals("DEVICE_ERROR", result[1]);

        NewCasVerifyActivity activity = Robolectric.buildActivity(NewCasVerifyActivity.class).setup().get();
        waitFor(() -> "139".equals(activity.viewModel.mobileBefore.get()));
        activity.viewModel.mobile.set("0000");
        activity.viewModel.btnCountDownOnClick.execute();
        activity.viewModel.smsCode.set(smsCodeSentTo("13900002222"));
        activity.viewModel.btnNextOnClick.execute();
        waitFor(activity::isFinishing);

        login(user, "Pw#12345");
        assertEquals(result[1] + " " + result[2], "success", result[0]);
    }

    @Test
    public void accountWithoutMobileBindsOneOnSetMobileScreen() {
        String user = register("", "2099-12-31", "\"devices\":[\"another-phone\"],");
        login(user, "Pw#12345");
        assertEquals("DEVICE_ERROR", result[1]);

        NewCasVerifyActivity verify = Robolectric.buildActivity(NewCasVerifyActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.right_click_orange).performClick();
        Intent next = shadowOf(verify).getNextStartedActivity();
        assertEquals(NewCasSetMobileActivity.class.getName(), next.getComponent().getClassName());

        NewCasSetMobileActivity screen = Robolectric.buildActivity(NewCasSetMobileActivity.class, next).setup().get();
        screen.viewModel.mobile.set("13600003333");
        screen.viewModel.btnCountDownOnClick.execute();
        screen.viewModel.smsCode.set(smsCodeSentTo("13600003333"));
        screen.viewModel.btnNextOnClick.execute();
        waitFor(screen::isFinishing);

        login(user, "Pw#12345");
        assertEquals(result[1] + " " + result[2], "success", result[0]);
    }

    private void login(String user, String pwd) {
        result[0] = result[1] = result[2] = null;
        UserService.getInstance().doLoginRequest(user, pwd, new LoginResponse() {
            @Override
            public void success(String loginType, int loginN) {
                result[1] = String.valueOf(loginN);
                result[0] = loginType;
            }

            @Override
            public void error(String caseType, String msg) {
                result[1] = caseType;
                result[2] = msg;
                result[0] = "error";
            }
        });
        waitFor(() -> result[0] != null);
    }

    /** The code the stand-in's outbox holds for the phone, as the phone would receive it. */
    private static String smsCodeSentTo(String phone) {
        String[] box = new String[1];
        waitFor(() -> (box[0] = http("GET", "/cas/admin/outbox?phone=" + phone, null)) != null);
        return box[0].replaceAll(".*\"code\":\"(\\w+)\".*", "$1");
    }

    private static String register(String phone, String pwdChangedTime, String extra) {
        String user = "u" + UUID.randomUUID().toString().substring(0, 7);
        http("POST", "/cas/admin/register", "{\"username\":\"" + user + "\",\"password\":\"Pw#12345\",\"phone\":\"" + phone
                + "\"," + extra + "\"pwdChangedTime\":\"" + pwdChangedTime + "\",\"info\":{\"empNum\":\"" + user
                + "\",\"distCode\":\"755\",\"netCode\":\"755A\"}}");
        return user;
    }
}
