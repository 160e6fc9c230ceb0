package com.sf.floatviewpermission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.elmelix.base.AppContext;
import com.elmelix.unite.comuser.business.SettingManager;
import com.elmelix.unite.digitalplatform.utils.CallTipsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSettings;

/** On a handheld terminal, call tips follow the overlay permission; without it the system's grant page opens. */
@RunWith(RobolectricTestRunner.class)
public class FloatPermissionJobTest {

    @Test
    public void callTipsFollowTheOverlayPermission() {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        ShadowBuild.setModel("HHT7A");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        CallTipsUtils.checkOverLayPermission(activity, false);
        assertFalse(SettingManager.getCallTipsVisible());
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, opened.getAction());
        assertEquals("package:" + activity.getPackageName(), opened.getDataString());

        ShadowSettings.setCanDrawOverlays(true);
        CallTipsUtils.checkOverLayPermission(activity, false);
        assertTrue(SettingManager.getCallTipsVisible());
    }
}
