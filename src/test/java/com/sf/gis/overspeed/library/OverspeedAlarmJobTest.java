package com.sf.gis.overspeed.library;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.util.List;

/** With good GPS and a moving device, fast fixes in a row raise the over-speed alarm. */
@RunWith(RobolectricTestRunner.class)
public class OverspeedAlarmJobTest {

    @Test
    public void consecutiveFastFixesRaiseTheAlarm() throws Exception {
        List<Intent> sent = fastFixesApart(1000L);
        Intent last = sent.get(sent.size() - 1);
        assertEquals(AlarmIntents.ACTION_OVER_SPEEDING_ALARM, last.getAction());
        assertEquals(15f, last.getFloatExtra(AlarmIntents.EXTRA_KEY_SPEED, 0), 0.01);
        assertEquals(AlarmIntents.ACTION_WORK_BROADCAST, sent.get(sent.size() - 2).getAction());
    }

    @Test
    public void fixesLessThanASecondApartStillRaiseTheAlarm() throws Exception {
        // a receiver whose fixes come a little less than a second apart
        List<Intent> sent = fastFixesApart(950L);
        assertEquals(AlarmIntents.ACTION_OVER_SPEEDING_ALARM, sent.get(sent.size() - 1).getAction());
    }

    /** Starts the alarm on good GPS and a moving device, sends three fast fixes this far apart; returns the broadcasts. */
    private static List<Intent> fastFixesApart(long interval) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Shadows.shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LINEAR_ACCELERATION));
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

        // as SpeedDetectorManager sets it up: the vehicle's speed boundaries, then start
        OverspeedAlarm alarm = new OverspeedAlarm(app);
        alarm.updateMonitorConfig(new MonitorConfig.Builder().minimumSpeed(2).maximumSpeed(10).overspeedCount(2)
                .idleInterval(1000).workInterval(1000).build());
        alarm.start();

        GnssStatus.Builder gnss = new GnssStatus.Builder();
        for (int i = 1; i <= 12; i++) {
            gnss.addSatellite(GnssStatus.CONSTELLATION_GPS, i, 40, 45, 90, true, true, true, false, 0, false, 0);
        }
        Shadows.shadowOf(lm).simulateGnssStatus(gnss.build());
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
        for (int i = 0; i < 6; i++) {
            Shadows.shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(new float[]{i % 2 == 0 ? 0.2f : 2f, 0, 0}).build());
            Thread.sleep(210);
        }
        for (int i = 0; i < 3; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(22.5 + i * 0.0001);
            fix.setLongitude(114.0);
            fix.setAccuracy(5);
            fix.setSpeed(15);
            fix.setTime(System.currentTimeMillis() + i * interval);
            Shadows.shadowOf(lm).simulateLocation(fix);
            ShadowLooper.idleMainLooper();
        }
        return Shadows.shadowOf(app).getBroadcastIntents();
    }
}
