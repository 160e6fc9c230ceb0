package com.sf.lbs.sflocation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;

import com.elmelix.user.UserJobStart;
import com.sf.lbs.sflocation.service.LocationService;
import com.sf.lbs.sflocation.util.SfAppTraceSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The launched trace service locates the courier and the app reads the fix from the location provider. */
@RunWith(RobolectricTestRunner.class)
public class LocationTraceJobTest {

    @Test
    public void launchedServiceStoresTheDevicesFix() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(114.05);
        fix.setAccuracy(8);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

        SfAppTraceSDK.init(app);
        SfAppTraceSDK.launchBySelf("000123", "755A", "next");
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1);
        // the device reports the trace service as running
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, LocationService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));

        Uri uri = Uri.parse(SfAppTraceSDK.getLocationURI());
        double[] stored = new double[2];
        UserJobStart.waitFor(() -> {
            try (Cursor cursor = app.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor == null || !cursor.moveToFirst()) {
                    return false;
                }
                stored[0] = cursor.getDouble(cursor.getColumnIndexOrThrow("longitude"));
                stored[1] = cursor.getDouble(cursor.getColumnIndexOrThrow("latitude"));
                return true;
            }
        });
        assertEquals(114.05, stored[0], 1e-6);
        assertEquals(22.54, stored[1], 1e-6);
    }
}
