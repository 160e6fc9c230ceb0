package com.sf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.elmelix.unite.artemis.HostManagerUtil;
import com.sf.mars.xlog.SfLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

/** The push SDK, set up as MainApplication.initPushSDK does, starts the push service with its hosts. */
@RunWith(RobolectricTestRunner.class)
public class PushSdkInitJobTest {

    @Test
    public void initStartsThePushChannelWithTheHosts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the device's shared storage (the push log asks whether the app may manage it)
        ShadowEnvironment.addExternalDir("sdcard");
        // and, as for most apps, no all-files access
        ((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ERRORED);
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

        // the push log goes to the app's own files, which need no all-files access on Android 11 and later
        SfLog.i("push", "channel %s open", "tcp");
        File dir = new File(app.getExternalFilesDir(""), "sf-express/" + app.getPackageName() + "/log/app-xlog");
        File[] logs = dir.listFiles();
        assertTrue("no push log in " + dir, logs != null && logs.length == 1
                && new String(Files.readAllBytes(logs[0].toPath())).contains("channel tcp open"));
    }
}
