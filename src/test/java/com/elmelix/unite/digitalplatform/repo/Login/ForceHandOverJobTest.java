package com.elmelix.unite.digitalplatform.repo.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Looper;

import com.elmelix.base.AppContext;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.ReactContext;
import com.sf.andlib.log.FileLogFactory;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * After login the force hand-over task arms an alarm at each of today's shift ends still ahead; when one
 * fires, the manifest's WorkEndReceiver asks the React Native side for the hand-over (handover_broadcast_msg).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ForceHandOverJobTest.RnApp.class)
public class ForceHandOverJobTest {

    /** An application that hosts React Native the way the program's application does. */
    public static class RnApp extends Application implements ReactApplication {
        private final ReactNativeHost host = new ReactNativeHost(this) {
            @Override
            public boolean getUseDeveloperSupport() {
                return false;
            }

            @Override
            protected List<ReactPackage> getPackages() {
                return Collections.emptyList();
            }
        };

        @Override
        public ReactNativeHost getReactNativeHost() {
            return host;
        }
    }

    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        TimeZone.setDefault(zone);
    }

    @Test
    public void shiftEndAlarmsAskJsForHandOver() throws Exception {
        // A device clock at about 01:00 local time, so that all three default shift ends (03:00, 12:30, 17:30) lie ahead.
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        int minutes = (60 - (utc.get(Calendar.HOUR_OF_DAY) * 60 + utc.get(Calendar.MINUTE)) + 24 * 60) % (24 * 60);
        if (minutes > 12 * 60) {
            minutes -= 24 * 60;
        }
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", minutes < 0 ? "-" : "+",
                Math.abs(minutes) / 60, Math.abs(minutes) % 60)));
        TestScheduler scheduler = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> scheduler);
        RnApp app = (RnApp) RuntimeEnvironment.getApplication();
        AppContext.injectContext(app);
        FileLogFactory.initLogFactory(true, app);
        app.getReactNativeHost().getReactInstanceManager().createReactContextInBackground();
        shadowOf(Looper.getMainLooper()).idle();
        ReactContext context = app.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        List<String> emitted = new ArrayList<>();
        ((CatalystInstanceImpl) context.getCatalystInstance()).addJSCallListener(call -> {
            if ("emit".equals(call.method)) {
                emitted.add((String) call.args[0]);
            }
        });

        new ForceHandOverTask().execute(null);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        scheduler.advanceTimeBy(5, TimeUnit.SECONDS);

        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(3, scheduled.size());
        PendingIntent first = scheduled.get(0).operation;
        assertEquals("AlarmWrapper.WorkEndReceiver.forceOutOfDelivery", shadowOf(first).getSavedIntent().getAction());
        first.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("handover_broadcast_msg"), emitted);
    }
}
