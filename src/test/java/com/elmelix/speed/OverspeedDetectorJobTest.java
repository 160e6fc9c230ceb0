package com.elmelix.speed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.elmelix.base.AppContext;
import com.sf.gis.overspeed.library.AlarmIntents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The overspeed library's speed states reach the app's listeners after init, and none after destroy. */
@RunWith(RobolectricTestRunner.class)
public class OverspeedDetectorJobTest {

    @Test
    public void speedStatesReachTheListenersUntilDestroy() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.injectContext(app);
        SpeedSDK.init(app);
        List<String> heard = new ArrayList<>();
        SpeedSDK.addListener(new SpeedDetectorListener() {
            @Override
            public void onOverSpeed(float currentSpeed) {
                heard.add("over " + currentSpeed);
            }

            @Override
            public void onNormalSpeed(float currentSpeed) {
                heard.add("normal " + currentSpeed);
            }

            @Override
            public void onIdleSpeed(float currentSpeed) {
                heard.add("idle " + currentSpeed);
            }
        });

        alarm(app, AlarmIntents.ACTION_WORK_BROADCAST, 5.5f);
        alarm(app, AlarmIntents.ACTION_OVER_SPEEDING_ALARM, 9.5f);
        alarm(app, AlarmIntents.ACTION_IDLE_BROADCAST, 0f);
        assertEquals(List.of("normal 5.5", "over 9.5", "idle 0.0"), heard);

        SpeedSDK.destroy();
        alarm(app, AlarmIntents.ACTION_OVER_SPEEDING_ALARM, 12f);
        assertEquals(3, heard.size());
    }

    /** As OverspeedAlarm.broadcastAlarm sends it. */
    private static void alarm(Application app, String action, float speed) {
        app.sendBroadcast(new Intent(action).putExtra(AlarmIntents.EXTRA_KEY_SPEED, speed));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
