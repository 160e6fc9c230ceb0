package com.elmelix.unite.digitalplatform.rim.module.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.elmelix.base.AppContext;
import com.elmelix.unite.digitalplatform.rim.MPReactNativeInstanceManager;
import com.elmelix.unite.digitalplatform.rim.instance.RNInstance;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.LifecycleState;
import com.sf.andlib.log.FileLogFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * JS sets a timing alarm by id in the main ("pd") instance; when the alarm goes off the rim
 * AlarmReceiver runs the process, which tells JS under that id and arms the next round; JS cancels it.
 */
@RunWith(RobolectricTestRunner.class)
public class JsTimingAlarmJobTest {

    @Test
    public void timingAlarmCallsJsEachRoundUntilCancelled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.injectContext(app);
        FileLogFactory.initLogFactory(true, app);
        ReactInstanceManager pd = ReactInstanceManager.builder().setApplication(app)
                .setJSBundleFile("index.android.bundle").addPackages(new RNInstance("pd").getPackages())
                .setUseDeveloperSupport(false).setInitialLifecycleState(LifecycleState.RESUMED).build();
        MPReactNativeInstanceManager.getInstance().put("pd", pd);
        pd.createReactContextInBackground();
        shadowOf(Looper.getMainLooper()).idle();
        CatalystInstanceImpl bridge = (CatalystInstanceImpl) pd.getCurrentReactContext().getCatalystInstance();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

        bridge.callNativeMethod("ZhongTaiTimingNotifyModule", "setTimingAlarm", 5, "OrderPull");
        ShadowAlarmManager.ScheduledAlarm round = alarms.getNextScheduledAlarm();
        assertTrue(round.getTriggerAtMs() - System.currentTimeMillis() > 4 * 60_000L);
        round.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        CatalystInstanceImpl.JSCall event = bridge.getJSCalls().get(bridge.getJSCalls().size() - 1);
        assertEquals("OrderPull", event.args[0]);
        assertEquals("OrderPull", ((ReadableMap) event.args[1]).getString("alarmId"));
        assertEquals(1, alarms.getScheduledAlarms().size());
        bridge.callNativeMethod("ZhongTaiTimingNotifyModule", "cancelTimingAlarm", "OrderPull");
        assertNull(alarms.peekNextScheduledAlarm());
    }
}
