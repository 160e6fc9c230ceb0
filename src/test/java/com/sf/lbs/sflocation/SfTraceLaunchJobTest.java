package com.sf.lbs.sflocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.sf.lbs.sflocation.service.LocationService;
import com.sf.lbs.sflocation.util.SfAppTraceSDK;
import com.sf.lbs.sflocation.util.SharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The trace SDK, set up as MainApplication does, starts the trace service for the signed-in courier. */
@RunWith(RobolectricTestRunner.class)
public class SfTraceLaunchJobTest {

    @Test
    public void launchStartsTheTraceServiceForTheCourier() {
        Application app = RuntimeEnvironment.getApplication();
        SfAppTraceSDK.sitEnv(true);
        SfAppTraceSDK.init(app);
        // before launch the other APIs refuse
        assertEquals("定位服务未launch禁止调用其它api", SfAppTraceSDK.getErrorMessage());

        SfAppTraceSDK.launchBySelf("000123", "755A", "next");
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("no service started", started);
        ResolveInfo service = app.getPackageManager().resolveService(started, 0);
        assertEquals(LocationService.class.getName(), service.serviceInfo.name);

        Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1);
        assertEquals("000123", SharedPreference.getUserName());
        assertEquals("755A", SharedPreference.getBranchName());
    }
}
