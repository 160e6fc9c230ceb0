/*
 * Tracks vehicle speed from GPS fixes and broadcasts whether the vehicle is idle, working or
 * overspeeding. start registers location updates, a satellite status listener and the linear
 * accelerometer. Sensor events feed a variance of acceleration magnitude, and status callbacks
 * feed the count of satellites used in the fix. Each fix is filtered by accuracy, satellite count,
 * distance-based speed and that variance, then its speed drives a state machine that picks the
 * broadcast action and the GPS interval. updateMonitorConfig must run before start, because the
 * interval lookup reads the config.
 */
package com.sf.gis.overspeed.library;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.util.LinkedList;
import java.util.Locale;

/**
 * 速度监听和超速报警
 */
public class OverspeedAlarm implements SensorEventListener {
    
    private static final String TAG = "OverspeedAlarmManager";

    /**
     * Sensor events arriving less than this many milliseconds after the last accepted one are
     * dropped.
     */
    public static final int ACCELERATION_TIME_INTERVAL = 200;  // 每200ms监听一次
    public static final int LAST_ACCELERATION_LIST_MAX_SIZE = 5;  // 加速度队列最大值
    /**
     * Compared with Location.getAccuracy(), which is in metres; less precise fixes are ignored.
     */
    public static final int MAX_LOCATION_ACCURACY_ALLOWED = 15;
    public static final double LINEAR_ACCELERATION_VARIANCE_THRESHOLD = 0.1;
    /**
     * Compared with distance over whole elapsed seconds between accepted fixes; a larger value
     * drops the fix.
     */
    public static final double MAX_ALLOWED_AVERAGE_SPEED = 41.66;
    public static final int MIN_SATELLITE_COUNT = 10;
    /**
     * Static and not final: updateMonitorConfig replaces it, which affects every instance in the
     * process.
     */
    public static int OVERSPEED_HIT_COUNT_THRESHOLD = 5;

    private enum State {
        IDLE, WORKING, OVERSPEED;
    }

    private Sensor defaultLinearAccelerometerSensor;
    /**
     * IDLE selects idleInterval for GPS updates; WORKING and OVERSPEED both use workInterval.
     */
    private State state = State.IDLE;
    /**
     * After each trim it holds five magnitudes, with the oldest removed first.
     */
    private final LinkedList<Double> lastAccelerationList = new LinkedList<>();

    private final Application application;
    private final LocationManager locationManager;
    private final SensorManager sensorManager;
    private MonitorConfig monitorConfig;  // 配置信息
    private GpsStatus gpsStatus;  // gps 状态
    /**
     * Counts consecutive accepted fixes at or above maximumSpeed; any slower accepted fix resets
     * it to 0.
     */
    private int overSpeedCount;
    private long lastSensorAcceptedTime = 0;
    /**
     * Stays 0 until the sixth accepted sensor event, so the motion check rejects every fix until
     * then.
     */
    private double linearAccelerationVariance;
    /**
     * Starts at 0, so fixes are rejected until a status callback reports at least
     * MIN_SATELLITE_COUNT satellites.
     */
    private int fixedSatelliteCount;
    /**
     * Only a fix that passes every filter is stored here, so speed checks compare against the last
     * accepted fix.
     */
    private Location lastLocation;
    private boolean started;
    private boolean destroyed;

    private final GpsStatus.Listener gpsStatusListener = new GpsStatus.Listener() {
        @Override
        public void onGpsStatusChanged(int event) {
            try {
                // The previous GpsStatus is passed back so the platform can fill it in instead of
                // creating a new one.
                GpsStatus status = locationManager.getGpsStatus(gpsStatus);  // 获取当前状态
                if(status == null) {
                    Log.i(TAG, "Gps status object is null");
                    return;
                }
    
                gpsStatus = status;
                int fixed = 0;
                Iterable<GpsSatellite> satellites = status.getSatellites();  // gps卫星
                if(satellites != null)  {
                    for (GpsSatellite satellite : status.getSatellites()) {
                        if(satellite.usedInFix()) {
                            fixed++;
                        }
                    }
                }

                // Written only after a full count; on SecurityException the earlier count stays.
                fixedSatelliteCount = fixed;
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * From Android 11 on the GpsStatus calls are refused for current apps; there the satellites
     * used in the fix are counted from GnssStatus instead.
     */
    private final GnssStatus.Callback gnssStatusCallback = Build.VERSION.SDK_INT < Build.VERSION_CODES.R ? null
        : new GnssStatus.Callback() {
        @Override
        public void onSatelliteStatusChanged(GnssStatus status) {
            int fixed = 0;
            for (int i = 0; i < status.getSatelliteCount(); i++) {
                if (status.usedInFix(i)) {
                    fixed++;
                }
            }
            fixedSatelliteCount = fixed;
        }
    };

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if(location != null) {
                checkLocation(location);
            }

            // Fixes can still arrive after stop or destroy, so the registration is also dropped
            // from inside the callback.
            if(!started || destroyed) {
                locationManager.removeUpdates(locationListener);
            }
        }
    
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            
        }
    
        @Override
        public void onProviderEnabled(String provider) {
            
        }
    
        @Override
        public void onProviderDisabled(String provider) {
            
        }
    };
    
    public OverspeedAlarm(Context context) {
        // Only the application context is kept; it also serves the permission check and the
        // broadcasts.
        this.application = (Application) context.getApplicationContext();
        this.locationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        this.sensorManager = (SensorManager) application.getSystemService(Context.SENSOR_SERVICE);
    }
    
    public void stop() {
        Log.v(TAG, "Stop monitor");
        
        ensureAlive();
        
        started = false;
        
        removeListeners();
        defaultLinearAccelerometerSensor = null;
    }

    private void removeListeners() {
        locationManager.removeUpdates(locationListener);
        if (gnssStatusCallback != null) {
            locationManager.unregisterGnssStatusCallback(gnssStatusCallback);
        } else {
            locationManager.removeGpsStatusListener(gpsStatusListener);
        }
        sensorManager.unregisterListener(this);
    }

    @SuppressWarnings("all")
    public void start() {
        Log.v(TAG, "Start monitor");

        ensureAlive();

        started = true;

        // Removes and re-requests GPS updates at the current state's interval, so repeated starts
        // keep a single registration.
        updateGpsInterval();

        boolean hasFineLocPermission = true;
        // Below Android 6 the runtime check is skipped and the permission is taken as granted.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hasFineLocPermission = application.checkSelfPermission(Manifest.permission
                .ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }

        // Without fine location no satellite listener is added, so on a fresh instance
        // fixedSatelliteCount stays 0 and every fix fails the satellite check.
        if(hasFineLocPermission && gnssStatusCallback != null) {
            locationManager.registerGnssStatusCallback(gnssStatusCallback, null);
        } else if(hasFineLocPermission) {
            locationManager.addGpsStatusListener(gpsStatusListener);
        } else {
            Log.e(TAG, "no permission to add gps status listener");
        }

        startLinearAccelerometer();
    }

    private void startLinearAccelerometer() {
        // Registers only when no sensor is held; stop unregisters it and clears the sensor, so
        // the next start registers again.
        if(defaultLinearAccelerometerSensor == null) {
            defaultLinearAccelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
            if(defaultLinearAccelerometerSensor != null) {
                // 采样周期 1 秒（微秒）
                sensorManager.registerListener(this, defaultLinearAccelerometerSensor,
                    1000000);
            } else {
                Log.e(TAG, "device has no accelerometer sensor");
            }
        }
    }

    private void ensureAlive() {
        if(destroyed) {
            throw new IllegalStateException("Overspeed alarm manager has been destroyed");
        }
    }

    /**
     * 销毁对象，之后调用start或stop都将抛出异常信息
     */
    public void destroy() {
        Log.v(TAG, "Destroy OverspeedAlarm instance");

        // destroy does not call ensureAlive, so a second call only removes the listeners again.
        destroyed = true;

        removeListeners();
    }
    
    @Override
    public void onSensorChanged(SensorEvent event) {
        long now = System.currentTimeMillis();
        // Events with fewer than three values are ignored. lastSensorAcceptedTime moves only when
        // an event is accepted.
        if(event != null && (now - lastSensorAcceptedTime) >= ACCELERATION_TIME_INTERVAL &&
            event.values != null && event.values.length > 2) {
            lastSensorAcceptedTime = now;

            // Magnitude of the three-axis linear acceleration; for example (3, 4, 0) gives 5.
            double acceleration = Math.sqrt(event.values[0] * event.values[0] + event.values[1]
                * event.values[1] + event.values[2] * event.values[2]);

            lastAccelerationList.add(acceleration);

            // The variance is recomputed only after the list overflows and is trimmed back to
            // five, so it always covers exactly five samples.
            if(lastAccelerationList.size() > LAST_ACCELERATION_LIST_MAX_SIZE) {
                lastAccelerationList.removeFirst();

               calculateLastAccelerationListVariance();
            }
        }
    }

    private void calculateLastAccelerationListVariance() {
        double sum = 0;

        for(double acc : lastAccelerationList) {
            sum += acc;
        }

        // Population variance, with deviations averaged over n. Example: 1, 1, 1, 1, 2 gives mean
        // 1.2 and variance (4 × 0.04 + 0.64) / 5 = 0.16, which passes the 0.1 threshold.
        double avg = sum / lastAccelerationList.size();

        sum = 0;

        for(double acc : lastAccelerationList) {
            sum += Math.pow(acc - avg, 2);
        }

        linearAccelerationVariance = sum / lastAccelerationList.size();
    }
    
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        
    }
    
    private void checkLocation(Location location) {
        dumpLocation(location);

        ///////////// 条件1：定位偏差要在允许的范围内
        if(location.getAccuracy() > MAX_LOCATION_ACCURACY_ALLOWED) {
            Log.v(TAG, "GPS location accuracy too big:" + location.getAccuracy());
            return;
        }

        ///////////// 条件2：GPS有效卫星数量应该在指定范围内
        if(fixedSatelliteCount < MIN_SATELLITE_COUNT) {
            Log.v(TAG, "GPS satellite count too small:" + fixedSatelliteCount);
            return;
        }

        ///////////// 条件3：两次位置的平均速度应该在允许范围内
        float averageSpeedToLast = getSpeedToLastLocation(location, lastLocation);
        if(averageSpeedToLast > MAX_ALLOWED_AVERAGE_SPEED) {
            Log.v(TAG, "Average speed to last:" + averageSpeedToLast);
            return;
        }

        ///////////// 条件4：加速度变化在指定范围内
        if(linearAccelerationVariance < LINEAR_ACCELERATION_VARIANCE_THRESHOLD) {
            Log.v(TAG, "Device is not moving, linear acceleration variance:" + linearAccelerationVariance);
            return;
        }

        float speed = location.getSpeed();
        State newState = null;

        //////////// 通过最小速度，判断车辆是否在工作，并且根据最大速度判断车辆是否超速
        if(speed < monitorConfig.getMinimumSpeed()) {  // 当前速度如果小于最小速度，那么车辆处于空闲状态，此时更新超速次数为0
            overSpeedCount = 0;
            newState = State.IDLE;
        } else if(speed >= monitorConfig.getMinimumSpeed()) {  // 当前车辆处于工作状态
            newState = State.WORKING;

            if(speed >= monitorConfig.getMaximumSpeed()) {
                overSpeedCount++;
            } else {
                overSpeedCount = 0;
            }
        }

        // The count keeps growing past the threshold, so each further fast fix stays OVERSPEED.
        if(overSpeedCount >= OVERSPEED_HIT_COUNT_THRESHOLD) { // 连续超速次数达到门限
            newState = State.OVERSPEED;
        }
        
        // The broadcast runs before the switch, so its action reflects the state held before this
        // fix; the new state shows in the next accepted fix's broadcast.
        broadcastAlarm(speed);

        trySwitchToState(newState);

        lastLocation = location;
    }

    /**
     * Returns 0 when either fix is missing. Math.abs makes out-of-order fix times give a positive
     * duration.
     */
    private float getSpeedToLastLocation(Location location, Location lastLocation) {
        if(lastLocation == null || location == null) {
            return 0;
        }

        float distance = location.distanceTo(lastLocation);  // 距离
        // Integer division truncates to whole seconds: 30 m over 1500 ms gives 30 / 1 = 30 m/s.
        // Fixes less than a second apart count as one second.
        long deltaDuration = Math.abs((location.getTime() - lastLocation.getTime()) / 1000);  // 时差
        if(deltaDuration == 0) {
            deltaDuration = 1;
        }
        return distance / deltaDuration;
    }

    private void dumpLocation(Location location) {
        
    }

    private void broadcastAlarm(float speed) {
        String action;
        if(state == State.OVERSPEED) {
            action = AlarmIntents.ACTION_OVER_SPEEDING_ALARM;
        } else if(state == State.WORKING) {
            action = AlarmIntents.ACTION_WORK_BROADCAST;
        } else {
            action = AlarmIntents.ACTION_IDLE_BROADCAST;
        }

        broadcastAlarm(action, speed);
    }

    private void broadcastAlarm(String action, float speed) {
        Log.v(TAG, String.format(Locale.US, "broadcastAlarm with action:%s and speed:%.2f,", action, speed));
        
        // Sends an implicit broadcast with the speed in metres per second under EXTRA_KEY_SPEED.
        Intent broadcastIntent = new Intent(action);
        broadcastIntent.putExtra(AlarmIntents.EXTRA_KEY_SPEED, speed);

        application.sendBroadcast(broadcastIntent);
    }

    private void trySwitchToState(State newState) {
        // Only a real change re-requests GPS updates; moving between WORKING and OVERSPEED
        // re-requests at the same workInterval.
        if (newState == null || state == newState) {
            return;
        }

        Log.v(TAG, "Switch to monitor state: " + newState);

        state = newState;
        updateGpsInterval();
    }

    /**
     * 设置新的监控配置
     */
    public void updateMonitorConfig(MonitorConfig config) {
        if(config == null) {
            throw new NullPointerException("config is null");
        }

        // An overspeedCount of 0 leaves the shared threshold unchanged.
        if(config.getOverspeedCount() != 0) {
            OVERSPEED_HIT_COUNT_THRESHOLD = config.getOverspeedCount();
            
            Log.v(TAG, "Over speed hit count threshold changed to:" + OVERSPEED_HIT_COUNT_THRESHOLD);
        }

        this.monitorConfig = config;
        // The state is reset without touching the GPS request, so the idle interval applies only
        // at the next start or state switch.
        this.state = State.IDLE;
    }

    private void updateGpsInterval() {
        try {
            long gpsUpdateTime = getGpsInterval();
            Log.v(TAG, "getGpsInterval() with interval:" + gpsUpdateTime);

            // Updates are removed first so the listener holds one request at the new interval. A
            // missing location permission throws SecurityException on request, which is only
            // logged and leaves no updates running.
            locationManager.removeUpdates(locationListener);
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, gpsUpdateTime, 0,
                locationListener);
            
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    private long getGpsInterval() {
        if(state == State.IDLE) {
            return monitorConfig.getIdleInterval();
        } else {
            return monitorConfig.getWorkInterval();
        }
    }
    
}
