/*
 * Keeps one process-wide sensor collector that starts, stops and releases the native AttitudeCpp
 * library and also listens for accelerometer, gyroscope, magnetic-field and pressure events. Each
 * event overwrites that sensor's cached values and marks it collected. Once a callback is set and
 * all four collected flags are true, processSensorData packs the readings into a 14-float packet,
 * hands its string form to the callback, clears the packet and unregisters the listener. A start
 * method whose sensor object is null sets that sensor's flag to true at once, so a missing sensor
 * does not hold back the packet.
 */
package com.sf.lbs.api.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.sf.attitude.AttitudeCpp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class SensorUtil implements SensorEventListener {

    /**
     * Created lazily by getInstance; the Context from the first call is kept for the life of the
     * process.
     */
    private static SensorUtil instance;
    private final String TAG = getClass().getSimpleName();
    private SensorManager sensorManager;
    private Context mContext;

    private Sensor accelerometerSensor;
    private Sensor gyroscopeSensor;
    private Sensor magneticSensor;
    private Sensor pressureSensor;

    /**
     * True only if the sensor object existed when its start method ran; packageData uses it to
     * pick between the cached reading and zeros.
     */
    private boolean hasAccelerometer;
    private boolean hasGyroscope;
    private boolean hasMagnetic;
    private boolean hasPressure;

    /**
     * Latest reading per axis, overwritten on every event, so a packet carries the most recent
     * sample rather than an average.
     */
    private float accelerometerX;
    private float accelerometerY;
    private float accelerometerZ;
    private float gyroscopeX;
    private float gyroscopeY;
    private float gyroscopeZ;
    private float magneticX;
    private float magneticY;
    private float magneticZ;
    private float pressureValue;

    // 标记每个传感器数据是否已采集
    private boolean accelerometerOk;
    private boolean gyroscopeOk;
    private boolean magneticOk;
    private boolean pressureOk;

    // 定义数据包，用于存储采集到的数据
    private final float[] sensorData = new float[14];
    // 回调接口
    private dataOkCallback callback;


    // 接口，用于传递采集的数据
    public interface dataOkCallback {
        /**
         * Receives Arrays.toString of the 14-float packet, for example "[1.0, 0.12, 9.79, 0.3,
         * 0.0, 0.0, ...]".
         */
        void onDataSuccess(String dataPkg);
    }

    /**
     * A failed AttitudeCpp.Init is only logged; construction still completes and the singleton is
     * still stored.
     */
    private SensorUtil(Context context) {
        mContext = context;
        CommUtil.d(mContext, "SensorUtil", "sensor by 100Hz");
        boolean type =  AttitudeCpp.Init(mContext, 0L);
        CommUtil.d(mContext, TAG, "init type is" + type);
    }

    /**
     * Double-checked creation under the class lock; later calls return the existing instance and
     * ignore their context argument.
     */
    public static SensorUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (SensorUtil.class) {
                if (instance == null) {
                    instance = new SensorUtil(context);
                }
            }
        }
        return instance;
    }

    /**
     * Copies an asset into the app's files directory once and returns its absolute path, or null
     * after logging an IOException.
     */
    private String assetFilePath(Context context, String assetName) {
        try {
            File file = new File(context.getFilesDir(), assetName);
            // An existing non-empty file is reused without comparing it to the asset; a
            // zero-length file is copied again.
            if (file.exists() && file.length() > 0) {
                return file.getAbsolutePath();
            }
            try (InputStream is = context.getAssets().open(assetName);
                 OutputStream os = new FileOutputStream(file)) {
                // Copies in 4 KiB chunks and writes only the bytes actually read, so the last
                // partial chunk gets no trailing garbage.
                byte[] buffer = new byte[4 * 1024];
                int read;
                while ((read = is.read(buffer)) != -1) {
                    os.write(buffer, 0, read);
                }
                os.flush();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            CommUtil.d(context, TAG, "异常-assetFilePath："+e.getMessage());
            return null;
        }
    }

    // 开始采集压力传感器数据
    private void startCollectPressureData() {
        // Marking a missing sensor as already collected stops processSensorData from waiting
        // forever on it.
        if (pressureSensor != null) {
            hasPressure = true;
            // 发送采集请求
            sensorManager.registerListener(this, pressureSensor, SensorManager.SENSOR_DELAY_NORMAL);
        } else {
            hasPressure = false;
            pressureOk = true;
        }
    }

    // 开始采集磁力传感器数据
    private void startCollectMagneticData() {
        if (magneticSensor != null) {
            hasMagnetic = true;
            // 发送采集请求
            sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_NORMAL);
        } else {
            hasMagnetic = false;
            magneticOk = true;
        }
    }

    // 开始采集加速度传感器数据
    public void startCollectAccelerometerData() {
        if (accelerometerSensor != null) {
            hasAccelerometer = true;
            // 发送采集请求
            sensorManager.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_FASTEST);
        } else {
            hasAccelerometer = false;
            accelerometerOk = true;
        }
    }

    // 开始采集陀螺仪传感器数据
    public void startCollectGyroscopeData() {
        if (gyroscopeSensor != null) {
            hasGyroscope = true;
            // 发送采集请求
            sensorManager.registerListener(this, gyroscopeSensor, SensorManager.SENSOR_DELAY_FASTEST);
        } else {
            hasGyroscope = false;
            gyroscopeOk = true;
        }
    }

    // 将采集的数据打包的方法
    private void packageData() {
        // Each group starts with a presence flag (1.0 or 0.0) followed by its values: indices 0–3
        // accelerometer, 4–7 gyroscope, 8–11 magnetic, 12–13 pressure. Without a pressure sensor,
        // indices 12 and 13 are both 0.0.
        sensorData[0] = hasAccelerometer ? 1.0f : 0.0f;
        sensorData[1] = hasAccelerometer ? accelerometerX : 0.0f;
        sensorData[2] = hasAccelerometer ? accelerometerY : 0.0f;
        sensorData[3] = hasAccelerometer ? accelerometerZ : 0.0f;

        sensorData[4] = hasGyroscope ? 1.0f : 0.0f;
        sensorData[5] = hasGyroscope ? gyroscopeX : 0.0f;
        sensorData[6] = hasGyroscope ? gyroscopeY : 0.0f;
        sensorData[7] = hasGyroscope ? gyroscopeZ : 0.0f;

        sensorData[8] = hasMagnetic ? 1.0f : 0.0f;
        sensorData[9] = hasMagnetic ? magneticX : 0.0f;
        sensorData[10] = hasMagnetic ? magneticY : 0.0f;
        sensorData[11] = hasMagnetic ? magneticZ : 0.0f;

        sensorData[12] = hasPressure ? 1.0f : 0.0f;
        sensorData[13] = hasPressure ? pressureValue : 0.0f;

    }

    public void startCollectData(dataOkCallback callback) {
        AttitudeCpp.Start();

    }

    // 停止采集数据
    public void stopCollectData() {
        if (sensorManager == null) {
            return;
        }
        sensorManager.unregisterListener(this);
        // Clearing the flags makes the next packet wait for fresh readings. Missing sensors are
        // cleared too and are set true again only by their start method.
        accelerometerOk = false;
        gyroscopeOk = false;
        magneticOk = false;
        pressureOk = false;
    }


    /**
     * Runs after each accelerometer, gyroscope or pressure event and does nothing until every flag
     * is true.
     */
    public void processSensorData() {
        // 回调已设置且所有传感器数据均已采集时才处理
        if (callback != null && accelerometerOk && gyroscopeOk && magneticOk && pressureOk) {
            // 所有传感器数据已采集，打包数据
            packageData();
            // 成功回调
            callback.onDataSuccess(Arrays.toString(sensorData));
            // 清空采集到的数据
            Arrays.fill(sensorData, 0.0f);
            // Unregistering makes each collection one-shot, so the start methods must be called
            // again to get another packet.
            stopCollectData();
        }
    }

    // 传感器数据变化时的回调
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Axis sensors supply x, y and z in values[0..2]; pressure uses only values[0].
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                accelerometerX = event.values[0];
                accelerometerY = event.values[1];
                accelerometerZ = event.values[2];
                accelerometerOk = true;
                // 调用处理数据方法
                processSensorData();
                break;
            case Sensor.TYPE_GYROSCOPE:
                gyroscopeX = event.values[0];
                gyroscopeY = event.values[1];
                gyroscopeZ = event.values[2];
                gyroscopeOk = true;
                processSensorData();
                break;
            // A magnetic event stores its reading and flag without calling processSensorData, so
            // its data is packed on the next accelerometer, gyroscope or pressure event.
            case Sensor.TYPE_MAGNETIC_FIELD:
                magneticX = event.values[0];
                magneticY = event.values[1];
                magneticZ = event.values[2];
                magneticOk = true;
                break;
            case Sensor.TYPE_PRESSURE:
                pressureValue = event.values[0];
                pressureOk = true;
                // 调用处理数据方法
                processSensorData();
                break;
        }

    }

    // 精度变化回调
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Stops and releases the native library, then unregisters the listener. Unlike
     * stopCollectData, it leaves the collected flags as they are.
     */
    public void stopSensor() {
        AttitudeCpp.Stop();
        AttitudeCpp.Release();
        if (sensorManager == null) {
            return;
        }
        sensorManager.unregisterListener(this);
    }

}
