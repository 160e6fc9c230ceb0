package com.elmelix.unite.digitalplatform.module.login;

import static org.junit.Assert.assertEquals;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.DpmApp;
import com.elmelix.unite.digitalplatform.module.login.api.H5LoginBiz;
import com.elmelix.unite.digitalplatform.module.login.fragment.LoginFragment;
import com.elmelix.unite.comuser.manager.LoginManager;
import com.elmelix.unite.digitalplatform.repo.Login.LoginHandle;
import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** After the H5 login the prompt meant for the courier's dept is fetched, and the login screen shows it next time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DpmApp.class)
public class LoginPromptJobTest {

    @Test
    public void promptOfTheDeptShowsOnTheLoginScreen() throws Exception {
        DpmApp.logIn(",\"belongDeptCode\":\"755B\"");
        UserJobStart.http("POST", "/module/publish/loginPrompt", "{\"deptCode\":\"755B\",\"content\":\"Wear the helmet\"}");
        UserJobStart.http("POST", "/module/publish/loginPrompt", "{\"deptCode\":\"021X\",\"content\":\"Other dept\"}");
        H5LoginBiz.startService(H5LoginBiz.AFTER_H5_LOGIN);
        UserJobStart.waitFor(() -> !LoginManager.getLoginPromptTitle(RuntimeEnvironment.getApplication()).isEmpty());
        assertEquals("Wear the helmet", LoginManager.getLoginPromptTitle(RuntimeEnvironment.getApplication()));

        LoginRegisterActivity login = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        LoginFragment page = (LoginFragment) login.getSupportFragmentManager().findFragmentById(R.id.ll_container);
        assertEquals("Wear the helmet", page.viewModel.loginPrompt.get());
    }

    /** After a logout, the next courier's H5 login fetches the prompt of its own dept. */
    @Test
    public void promptIsFetchedAgainAfterALogout() throws Exception {
        DpmApp.logIn(",\"belongDeptCode\":\"755B\"");
        LoginHandle.getInstance().clearData();
        DpmApp.logIn(",\"belongDeptCode\":\"021X\"");
        UserJobStart.http("POST", "/module/publish/loginPrompt", "{\"deptCode\":\"021X\",\"content\":\"Other dept\"}");
        H5LoginBiz.startService(H5LoginBiz.AFTER_H5_LOGIN);
        UserJobStart.waitFor(() -> "Other dept".equals(LoginManager.getLoginPromptTitle(RuntimeEnvironment.getApplication())));
    }
}
