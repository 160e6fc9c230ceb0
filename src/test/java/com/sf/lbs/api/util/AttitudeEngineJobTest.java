package com.sf.lbs.api.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.sf.attitude.AttitudeCpp;

import nativestub.NativeStubs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** The location SDK's SensorUtil starts the attitude engine, which reads the phone's sensors. */
@RunWith(RobolectricTestRunner.class)
public class AttitudeEngineJobTest {

    @Test
    public void startedEngineTellsWalkingAndTurnsFromTheSensors() throws Exception {
        NativeStubs.load(); // a device has libattitude in place
        Context context = RuntimeEnvironment.getApplication();
        ShadowSensorManager sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        sensors.addSensor(accelerometer);
        sensors.addSensor(gyroscope);

        SensorUtil sensorUtil = SensorUtil.getInstance(context);
        sensorUtil.startCollectData(null);
        // 2 s at 100 Hz: a phone lying flat, stepping at 2 Hz, turning left at 1 rad/s for 1.2 s
        for (int i = 0; i < 200; i++) {
            long ts = i * 10_000_000L;
            float step = (float) (2 * Math.sin(2 * Math.PI * 2 * i / 100.0));
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setTimestamp(ts).setValues(new float[] {0.01f, 0.01f, 9.81f + step}).build());
            float yaw = i >= 50 && i < 170 ? 1f : 0.001f;
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(gyroscope).setTimestamp(ts + 5_000_000L).setValues(new float[] {0.001f, 0.001f, yaw}).build());
        }
        Thread.sleep(20); // GetAction reads the result of 5 ms ago

        AttitudeCpp.ActionInfo info = AttitudeCpp.GetAction();
        assertEquals(1, info.getAction()); // walking
        assertFalse(info.sleeping());
        assertEquals(9.81f, AttitudeCpp.GetGravity(), 1f);
        assertEquals(1, AttitudeCpp.GetTurnNum());
        assertEquals(68.8f, AttitudeCpp.GetSumAngles(), 2f);

        sensorUtil.stopSensor();
        assertEquals(-2, AttitudeCpp.GetAction().getAction());
    }
}
