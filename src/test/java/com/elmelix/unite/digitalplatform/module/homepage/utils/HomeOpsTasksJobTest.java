package com.elmelix.unite.digitalplatform.module.homepage.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.elmelix.unite.digitalplatform.module.DpmApp;
import com.elmelix.user.UserJobStart;
import com.sf.appManager.ops.OpsConfigManager;
import com.sf.appManager.ops.bean.OpsInitConfig;
import com.sf.appManager.ops.biz.DefaultOpsLifeCycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.SdkHandlers;

/** The home screen's OPS tasks arm the step alarm when the OPS switch "stepOpen" is on. */
@RunWith(RobolectricTestRunner.class)
public class HomeOpsTasksJobTest {

    @Test
    public void stepSwitchArmsTheStepAlarm() throws Exception {
        DpmApp.logIn("");
        SdkHandlers.publishOpsConfig("4712", 1, "4712", "stepOpen", "1", "[\"1\"]");
        OpsInitConfig ops = new OpsInitConfig.Builder().setHostUrl(System.getProperty("next.backend.url")).setEmpNo("00012345")
                .setDeptCode("755A").setCityCode("755").setAreaCode("A").setIntervalMinute(30).build();
        ops.appId = "4712";
        ops.appKey = "key-4712";
        boolean[] saved = new boolean[1];
        OpsConfigManager.getInstance().registerOpsListener(new DefaultOpsLifeCycle() {
            @Override public void onSavedOps(String data) { saved[0] = true; }
        });
        OpsConfigManager.getInstance().init(RuntimeEnvironment.getApplication(), ops);
        OpsConfigManager.getInstance().fetchOps();
        UserJobStart.waitFor(() -> saved[0]);
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());

        HomeTaskByOpsStarter.start();
        UserJobStart.waitFor(() -> !shadowOf(alarms).getScheduledAlarms().isEmpty());
        long due = shadowOf(alarms).getNextScheduledAlarm().triggerAtTime - System.currentTimeMillis();
        assertTrue(String.valueOf(due), due > 9 * 60_000L && due <= 10 * 60_000L);
    }
}
