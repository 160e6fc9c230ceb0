package com.elmelix.unite.digitalplatform.bgwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.elmelix.unite.arch.ActivityLifeManager;
import com.elmelix.unite.comui.R;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * After login the speed alarm listens to the GIS speed detector; over-speeding shows the safety
 * warning on the open screen, and coming to a stop takes it away.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeedAlarmJobTest {

    private static void speed(Application app, String level, float metresPerSecond) {
        app.sendBroadcast(new Intent("com.sf.gis.overspeed.library.ACTION_" + level).setPackage(app.getPackageName())
                .putExtra("extra_key_speed", metresPerSecond));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void overSpeedWarnsAndStoppingClearsTheWarning() throws Exception {
        UserJobStart.start();
        Application app = RuntimeEnvironment.getApplication();
        app.registerActivityLifecycleCallbacks(ActivityLifeManager.getInstance());
        CourierUserInfoBean info = new CourierUserInfoBean();
        info.setUsername("00012345");
        UserBean user = new UserBean();
        user.setRes(info);
        UserInfoManager.getInstance().setLoginFlag(UserInfoManager.COURIER_LOGIN);
        UserInfoManager.getInstance().setUserBean(user);
        // as BackgroundDetectorTask.checkSpeed does after login
        SpeedAlarm.getInstance().init();
        Robolectric.buildActivity(Activity.class).setup();

        speed(app, "OVER_SPEEDING_ALARM", 25f);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertEquals("安全警告", ((TextView) warning.findViewById(R.id.title)).getText().toString());
        speed(app, "IDLE_BROADCAST", 0f);
        assertFalse(warning.isShowing());
    }
}
