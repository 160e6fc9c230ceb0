package com.elmelix.unite.messagemodule.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A task of the partner app opens that app with the courier's data, or its download page when it is missing. */
@RunWith(RobolectricTestRunner.class)
public class ExtraAppJobTest {

    @Test
    public void partnerAppOpensOrIsOffered() throws Exception {
        UserJobStart.start();
        CourierUserInfoBean info = new CourierUserInfoBean();
        info.setUsername("00012345");
        info.setNetCode("755A");
        UserBean user = new UserBean();
        user.setRes(info);
        UserInfoManager.getInstance().setLoginFlag(2);
        UserInfoManager.getInstance().setLastLoginFlag(2);
        UserInfoManager.getInstance().setUserBean(user);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();

        assertFalse(ExtraAppRouter.launchFengChuang(list, ExtraAppRouter.FENG_CHUANG_POSITION_TASK_MARKET, "ESS"));
        Intent download = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(HostManagerUtil.getShunShouPaiDownloadUrl(), download.getDataString());

        // the partner app installed, with its launcher screen
        android.content.pm.PackageInfo app = new android.content.pm.PackageInfo();
        app.packageName = ExtraAppRouter.FENG_CHUANG_PACKAGE_NAME;
        app.applicationInfo = new android.content.pm.ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        shadowOf(list.getPackageManager()).installPackage(app);
        ComponentName launcher = new ComponentName(app.packageName, "com.sf.fxapp.Main");
        shadowOf(list.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(list.getPackageManager()).addIntentFilterForActivity(launcher, main);
        assertTrue(ExtraAppRouter.launchFengChuang(list, ExtraAppRouter.FENG_CHUANG_POSITION_TASK_MARKET, "ESS"));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ExtraAppRouter.FENG_CHUANG_PACKAGE_NAME, open.getComponent().getPackageName());
        assertEquals("00012345", open.getStringExtra("userId"));
        assertEquals("2", open.getStringExtra("position"));
        assertEquals("ESS", open.getStringExtra("payload"));
    }
}
