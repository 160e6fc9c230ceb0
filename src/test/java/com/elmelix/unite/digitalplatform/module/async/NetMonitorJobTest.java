package com.elmelix.unite.digitalplatform.module.async;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.elmelix.unite.digitalplatform.module.DpmApp;
import com.elmelix.unite.digitalplatform.module.login.LoginRegisterActivity;
import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The network monitor service reports a lost connection, and the login screen shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DpmApp.class)
public class NetMonitorJobTest {

    @Test
    public void lostConnectionShowsOnTheLoginScreen() throws Exception {
        UserJobStart.start();
        LoginRegisterActivity login = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Robolectric.buildService(NetTestService.class).create();
        UserJobStart.waitFor(() -> !login.viewModel.netEnable.get());
        assertEquals("網絡連接不可用", login.viewModel.netStatus.get());
    }
}
