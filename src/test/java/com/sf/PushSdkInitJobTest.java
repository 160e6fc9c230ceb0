package com.sf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.elmelix.unite.artemis.HostManagerUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** SF-01: the push SDK, set up as MainApplication.initPushSDK does, starts the push service with its hosts. */
@RunWith(RobolectricTestRunner.class)
public class PushSdkInitJobTest {

    @Test
    public void initStartsThePushChannelWithTheHosts() {
        Application app = RuntimeEnvironment.getApplication();
        // the device's shared storage (the push log asks whether the app may manage it)
        ShadowEnvironment.addExternalDir("sdcard");
        SfInitConfig initConfig = new SfInitConfig.Builder()
                .builderDebug(true)
                .builderlog2File(true)
                .builderShowlog(true)
                .builderKeepAlive(true)
                .builderHosts(HostManagerUtil.getNewPushHosts())
                .build();
        SfSdkManager.getInstance().init(app, initConfig);

        Intent start = null;
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if ("sf_service_start".equals(intent.getAction())) {
                start = intent;
            }
        }
        assertNotNull("push service not started", start);
        assertEquals("com.sf.network.service.SfPushService", start.getComponent().getClassName());
        assertEquals(HostManagerUtil.getNewPushHosts(), start.getStringExtra("extra_release_hosts"));
        assertEquals(true, start.getBooleanExtra("extra_is_keep_alive", false));
    }
}
