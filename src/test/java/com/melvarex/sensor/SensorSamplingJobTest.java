package com.melvarex.sensor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.melvarex.x.core.BaseCollector;
import com.melvarex.x.core.CollectConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** A sampler collects its sensor's readings for its window; a phone without the sensor gets the error. */
@RunWith(RobolectricTestRunner.class)
public class SensorSamplingJobTest {

    @Test
    public void windowOfReadingsIsDeliveredAndAMissingSensorFails() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        BlockingQueue<BaseCollector<float[], ?, Object>> done = new ArrayBlockingQueue<>(1);

        SensorSampler sampler = new SensorSampler(app, "acc", Sensor.TYPE_ACCELEROMETER, SensorManager.SENSOR_DELAY_GAME, 500);
        sampler.collect(new CollectConfig(), done::add);
        for (int i = 0; i < 1000 && !sensors.hasListener(sampler); i++) Thread.sleep(10);
        float[] reused = {1f, 2f, 3f};
        SensorEvent event = SensorEventBuilder.newBuilder(accelerometer, reused).build();
        sensors.sendSensorEventToListeners(event);
        event.values[0] = 9f;                      // the platform reuses the event's array
        Thread.sleep(510);
        sensors.sendSensorEventToListeners(event); // past the window: ends the run
        BaseCollector<float[], ?, Object> run = done.poll(20, TimeUnit.SECONDS);
        List<float[]> data = run.getData();
        assertEquals(2, data.size());
        assertArrayEquals(new float[]{1f, 2f, 3f}, data.get(0), 0f);
        assertEquals(accelerometer, run.getExtra());
        assertEquals(BaseCollector.CollectState.SUCCESS, run.getResult());
        assertTrue(!sensors.hasListener(sampler));

        SensorSampler gyro = new SensorSampler(app, "gyro", Sensor.TYPE_GYROSCOPE);
        gyro.collect(new CollectConfig(), done::add);
        run = done.poll(20, TimeUnit.SECONDS);
        assertEquals(BaseCollector.CollectState.FAIL, run.getResult());
        assertTrue(run.getError().contains("gyro"));
    }
}
