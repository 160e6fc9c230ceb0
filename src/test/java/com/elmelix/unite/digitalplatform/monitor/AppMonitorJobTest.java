package com.elmelix.unite.digitalplatform.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.elmelix.unite.arch.ActivityLifeManager;
import com.elmelix.unite.business.networktime.NetworkTime;
import com.elmelix.unite.comui.R;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.user.UserJobStart;
import com.sf.db.push.PushMsgBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * With the phone clock set back behind the last network time, the check the home screen runs shows
 * the time-exception prompt, whose button logs out; a token taken over on another phone (the push channel's
 * kick-out) logs out with a toast.
 */
@RunWith(RobolectricTestRunner.class)
public class AppMonitorJobTest {

    private static Activity login() {
        CourierUserInfoBean info = new CourierUserInfoBean();
        info.setUsername("00012345");
        UserBean user = new UserBean();
        user.setRes(info);
        UserInfoManager.getInstance().setLoginFlag(UserInfoManager.COURIER_LOGIN);
        UserInfoManager.getInstance().setLastLoginFlag(UserInfoManager.COURIER_LOGIN);
        UserInfoManager.getInstance().setUserBean(user);
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void clockSetBackPromptsLogoutAndKickOutLogsOut() throws Exception {
        UserJobStart.start();
        Application app = RuntimeEnvironment.getApplication();
        app.registerActivityLifecycleCallbacks(ActivityLifeManager.getInstance());
        AppMonitor.init();
        Activity home = login();

        NetworkTime.recordTime(String.valueOf(System.currentTimeMillis() + 10 * 60_000L));
        AppMonitor.checkAppStatus(true);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.positiveButton).performClick();
        assertFalse(UserInfoManager.getInstance().isCourierLogin());
        assertTrue(home.isFinishing());

        NetworkTime.recordTime(String.valueOf(System.currentTimeMillis()));
        Activity again = login();
        AppMonitor.checkAppStatus(true);
        assertTrue(UserInfoManager.getInstance().isCourierLogin());
        PushMsgBean kick = new PushMsgBean();
        kick.setMessageType((byte) 101);
        app.sendBroadcast(new Intent("COM.SF.TCP.PUSH.ACTION").setPackage(app.getPackageName()).putExtra("result", kick));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserInfoManager.getInstance().isCourierLogin());
        assertTrue(again.isFinishing());
        assertEquals(app.getString(com.elmelix.util.toast.R.string.toast_login_again), ShadowToast.getTextOfLatestToast());
    }
}
