package com.elmelix.unite.digitalplatform.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.elmelix.unite.arch.ActivityLifeManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.updatemodule.AppUpdater;
import com.elmelix.user.UserJobStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * The home screen's repeating alarm reaches AlarmReceiver; at 04:xx it logs the courier out once
 * that day (the session is cleared and every screen closes), at other hours it asks the updater for micro
 * apps at most once an hour.
 */
@RunWith(RobolectricTestRunner.class)
public class FourClockLogoutJobTest {

    private final TimeZone zone = TimeZone.getDefault();

    /** A zone in which the clock now reads hour:30. */
    private static TimeZone zoneAt(int hour) {
        long day = 24 * 3600_000L;
        long offset = Math.floorMod(hour * 3600_000L + 1800_000L - System.currentTimeMillis() % day, day);
        return new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "T" + hour);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void fourClockLogsOutOnceOtherHoursUpdateMicroApps() throws Exception {
        UserJobStart.start();
        Application app = RuntimeEnvironment.getApplication();
        app.registerActivityLifecycleCallbacks(ActivityLifeManager.getInstance());
        CourierUserInfoBean info = new CourierUserInfoBean();
        info.setUsername("00012345");
        UserBean user = new UserBean();
        user.setRes(info);
        UserInfoManager.getInstance().setLoginFlag(UserInfoManager.COURIER_LOGIN);
        UserInfoManager.getInstance().setLastLoginFlag(UserInfoManager.COURIER_LOGIN);
        UserInfoManager.getInstance().setUserBean(user);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Intent alarm = new Intent(AlarmReceiver.INTENT_ALARM_TIME_TASK_EXIT_APP).setPackage(app.getPackageName());

        TimeZone.setDefault(zoneAt(10));
        app.sendBroadcast(alarm);
        app.sendBroadcast(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppUpdater.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(UserInfoManager.getInstance().isCourierLogin());

        TimeZone.setDefault(zoneAt(4));
        app.sendBroadcast(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserInfoManager.getInstance().isCourierLogin());
        assertTrue(home.isFinishing());
        assertNull(shadowOf(app).getNextStartedService());
    }
}
