/*
 * Samples one Android sensor for a fixed time and hands the readings to the BaseCollector base as
 * one list. createManager gets the SensorManager, and initSensor looks up the default sensor of
 * the requested type through it. startListening registers this object as the listener on the
 * shared HandlerManager handler and records the start time. Each onSensorChanged call stores a
 * copy of the event values. The first event that arrives once durationMs has passed publishes the
 * list, the sensor and the finished state, then unregisters and finishes.
 */
package com.melvarex.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

import com.melvarex.x.core.BaseCollector;
import com.melvarex.x.core.CollectConfig;
import com.melvarex.x.core.HandlerManager;
import com.melvarex.x.log.SWLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SensorSampler extends BaseCollector<float[], SensorManager, Object> implements SensorEventListener {
    /**
     * Holds one copied values array per event; startListening and clearSamples empty it, so each
     * run starts from an empty list.
     */
    final List<float[]> samples = new CopyOnWriteArrayList<>();
    private final Context context;
    private final int sensorType;
    /**
     * Sampling window in milliseconds, default 1000, measured from startTime and checked only when
     * an event arrives.
     */
    private int durationMs = 1000;
    private int sensorDelay = SensorManager.SENSOR_DELAY_FASTEST;
    private SensorManager sensorManager;
    private Sensor sensor;
    private long startTime = 0L;

    /**
     * Constructs a new {@link com.melvarex.sensor.SensorSampler} based
     * <pre>sensorType</pre>
     *
     * @param context    the context
     * @param name       the name of this sampled data
     * @param sensorType the type of sensor to be sampled
     */
    public SensorSampler(Context context, String name, int sensorType) {
        // Delegates with SENSOR_DELAY_FASTEST and keeps the default 1000 ms duration.
        this(context, name, sensorType, SensorManager.SENSOR_DELAY_FASTEST);
    }

    /**
     * Constructs a new {@link com.melvarex.sensor.SensorSampler} based
     * <pre>sensorType</pre>
     *
     * @param context    the context
     * @param name       the name of this sampled data
     * @param sensorType the type of sensor to be sampled
     */
    public SensorSampler(Context context, String name, int sensorType, int sensorDelay) {
        super(name, HandlerManager.getInstance().getHandler());
        this.context = context;
        this.sensorType = sensorType;
        // Only delays from SENSOR_DELAY_FASTEST (0) to SENSOR_DELAY_NORMAL (3) are accepted; any
        // other value, such as a microsecond period like 20000, leaves the field at
        // SENSOR_DELAY_FASTEST.
        if (sensorDelay >= SensorManager.SENSOR_DELAY_FASTEST && sensorDelay <= SensorManager.SENSOR_DELAY_NORMAL) {
            this.sensorDelay = sensorDelay;
        }
    }

    /**
     * Constructs a new {@link com.melvarex.sensor.SensorSampler} based
     * <pre>sensorType</pre>
     *
     * @param context    the context
     * @param name       the name of this sampled data
     * @param sensorType the type of sensor to be sampled
     */
    public SensorSampler(Context context, String name, int sensorType, int sensorDelay, int duration) {
        super(name, HandlerManager.getInstance().getHandler());
        this.context = context;
        this.sensorType = sensorType;
        // Durations under 100 ms are ignored, so passing 50 keeps the 1000 ms default, while 250
        // is used as given.
        if (duration >= 100) {
            this.durationMs = duration;
        }
        if (sensorDelay >= SensorManager.SENSOR_DELAY_FASTEST && sensorDelay <= SensorManager.SENSOR_DELAY_NORMAL) {
            this.sensorDelay = sensorDelay;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }


    /**
     * 从{@code src}中复制数值到{@code out}.
     *
     * @param out 目标数据
     * @param src 原始数据
     * @return 目标数据
     */
    private float[] copyValues(float[] out, float[] src) {
        // Copies src.length entries, so out must be at least that long; onSensorChanged passes a
        // fresh array of exactly that size.
        System.arraycopy(src, 0, out, 0, src.length);
        return out;
    }

    @Override
    public boolean initSensor() {
        try {
            // Reads sensorManager, which only createManager assigns; called before createManager,
            // the NullPointerException is caught below, logged, and false is returned.
            sensor = sensorManager.getDefaultSensor(sensorType);
            if (sensor == null) {
                // With no default sensor of this type, the error is recorded through setError and
                // the caller gets false rather than an exception.
                setError("\u6b64\u624b\u673a\u4e0d\u5b58\u5728" + getName() + "传感器");
                return false;
            }
            return true;
        } catch (Exception e) {
            SWLog.tag("e").w(e, "init sensor " + getName() + "fail");

        }
        return false;
    }

    @Override
    protected SensorManager createManager(CollectConfig config) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return sensorManager;
    }

    @Override
    protected void clearSamples() {
        if (samples != null) {
            samples.clear();
        }
    }

    public void setDuration(int duration) {
        durationMs = duration;
    }

    @Override
    protected void startListening(CollectConfig config, SensorManager manager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later, a maximum report latency of 0 asks for events to be delivered
            // without batching; older releases only have the overload without latency.
            manager.registerListener(this, sensor, sensorDelay, 0, HandlerManager.getInstance().getHandler());
        } else {
            manager.registerListener(this, sensor, sensorDelay, HandlerManager.getInstance().getHandler());
        }
        // Resetting the clock and the list here makes every run measure its own window from an
        // empty list.
        startTime = System.currentTimeMillis();
        samples.clear();
    }

    @Override
    protected void stopListening() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public String[] getPermissions() {
        return new String[0];
    }


    public void setSensorDelay(int delay) {
        this.sensorDelay = delay;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] values = event.values;
        if (values != null && values.length > 0) {
            // The framework may reuse the event and its values array for later callbacks, so each
            // reading is copied before it is kept.
            values = copyValues(new float[values.length], values);
            samples.add(values);
        }
        //检查采样时长是否已到
        if (System.currentTimeMillis() - startTime >= (this.durationMs)) {
            // The window closes on the first event at or after startTime + durationMs: with 1000
            // and start T, an event at T+990 is only stored, while one at T+1003 is stored and
            // then ends the run. The new ArrayList is a snapshot, so later clears of samples do
            // not empty the published data.
            setData(new ArrayList(samples));
            setExtra(sensor);
            setState(CollectState.FINISHED, CollectState.SUCCESS);
            // Removes this listener's registration only for the sensor that produced the event.
            sensorManager.unregisterListener(this, event.sensor);
            finish();
        }

    }
}
