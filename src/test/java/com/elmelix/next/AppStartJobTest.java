package com.elmelix.next;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.elmelix.next.verify.face.FaceVerifyActivity;
import com.elmelix.scene.SceneState;
import com.elmelix.scene.WakeUpStateListener;
import com.elmelix.unite.comuser.module.point.SfGatherHelper;
import com.elmelix.user.UserJobStart;
import com.facebook.react.SfLog;
import com.qihoo360.replugin.RePlugin;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import server.BackendServer;

/**
 * The application's start sets up the ops platform through its start task, answers the
 * plug-in host's callbacks, hands JS tracking on, follows foreground and background, and registers the
 * tracking and debug receivers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = StartJourneyTest.DeviceStorage.class)
public class AppStartJobTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
    }

    @Test
    public void startWiresCallbacksWatcherAndReceivers() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        UserJobStart.waitFor(() -> com.sf.appManager.ops.OpsConfigManager.getInstance().getConfig() != null);
        assertEquals(System.getProperty("next.backend.url"),
                com.sf.appManager.ops.OpsConfigManager.getInstance().getConfig().hostUrl);

        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        File jar = new File(app.getCacheDir(), "feature.jar");
        Files.write(jar.toPath(), new byte[]{1});
        RePlugin.install(jar.getPath());
        RePlugin.startActivity(screen.get(), new Intent().setClassName("feature", Activity.class.getName()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        RePlugin.startActivity(screen.get(), new Intent().setClassName("missing", "x.Main"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.toast_wait_plugin_prepare, "missing"), ShadowToast.getTextOfLatestToast());
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the plug-in's screen
        }

        screen.pause().stop();
        assertTrue(SceneState.getInstance().isMatchTheState(WakeUpStateListener.FLAG_ON_BACKGROUND));
        screen.start().resume();
        assertFalse(SceneState.getInstance().isMatchTheState(WakeUpStateListener.FLAG_ON_BACKGROUND));

        SfGatherHelper.getInstance().init(app, System.getProperty("next.backend.url"), null, null, true);
        SfLog.sendMsgByRN("{\"type\":\"SFPoint\",\"args1\":\"2001\",\"args2\":\"home\",\"args3\":\"Home\","
                + "\"content\":\"{\\\"from\\\":\\\"js\\\"}\"}");
        app.sendBroadcast(new Intent("com.elmelix.next.receiver.traceReceive").setPackage(app.getPackageName())
                .putExtra("option", 2));
        UserJobStart.waitFor(() -> SensorsDataAPI.sharedInstance().getTrackedEvents().size() >= 2);
        String tracked = SensorsDataAPI.sharedInstance().getTrackedEvents().get(0).name + " "
                + SensorsDataAPI.sharedInstance().getTrackedEvents().get(1).name;
        assertTrue(tracked, tracked.contains("hmt_2001") && tracked.contains("hmt_10171"));

        app.sendBroadcast(new Intent("com.elmelix.action1"), Manifest.permission.DUMP);
        UserJobStart.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(FaceVerifyActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
