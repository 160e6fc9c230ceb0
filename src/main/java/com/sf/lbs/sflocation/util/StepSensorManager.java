/*
 * Turns the cumulative step-counter sensor reading into today's step count and uploads timestamped
 * samples in batches. getInstance lazily builds one shared instance, and regisStepSensor starts
 * both the upload timer and the sensor listener. onSensorChanged accepts at most one event per 3
 * seconds, subtracts baselines kept in SharedPreferences, and appends {num, tm} samples to
 * stepList. The timer task sends a JSON snapshot of stepList, and its callback removes those
 * samples. stepList is shared by the sensor callback and the Timer thread, so every access
 * synchronizes on the list.
 */
package com.sf.lbs.sflocation.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.google.gson.Gson;
import com.sf.lbs.api.location.HttpRequestByStep;
import com.sf.lbs.api.util.CommUtil;
import com.sf.lbs.api.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class StepSensorManager implements SensorEventListener {
    private static final String TAG = "StepSensorManager";
    private static final String KEY_LAST_USER_STEP = "lastUserStep";
    private static final long DELAY_THREE_MINUTE_MILLIS = TimeUnit.MINUTES.toMillis(3);
    /**
     * Volatile so that the double-checked locking in getInstance never returns a partly built
     * instance.
     */
    private static volatile StepSensorManager mStepSensorManager;
    private SensorManager sensorManager;  //传感器的管理类

    private long lastTime = 0;
    /**
     * Raw running total from the last accepted sensor event.
     */
    private float stepNum = 0;
    private boolean isStarted = false;
    /**
     * Despite its name, this holds epoch seconds of the last accepted event. A value of 0 means no
     * event has been accepted yet, so the first event passes the 3-second gate.
     */
    private long mCurrentTimeMillis;
    private float mTodayStepNum = 0; //当前步数
    /**
     * The value -1 means not yet loaded, and onSensorChanged loads the stored value on first use.
     */
    private float mPreTotalStepNum = -1; //存储的最新总步数，可以用来本地后退恢复步数
    private float mShutDownStepNum = -1;

    /**
     * Each entry holds "num", today's count truncated to a long, and "tm", epoch seconds.
     */
    private List<Map<String, Long>> stepList;

    private Timer mTimer;
    private boolean isUpLoad;

    private BroadcastReceiver mTimeChangeReceiver;
    private final Context mContext;
    private final HttpRequestByStep httpRequestByStep;

    private StepSensorManager(Context context) {
        mContext = context;
        httpRequestByStep = new HttpRequestByStep(mContext);
        stepList = new ArrayList<>();
    }

    /**
     * After the instance exists, the context passed on later calls is ignored.
     */
    public static StepSensorManager getInstance(Context context) {
        if (mStepSensorManager == null) {
            synchronized (StepSensorManager.class) {
                if (mStepSensorManager == null) {
                    mStepSensorManager = new StepSensorManager(context);
                }
            }
        }
        return mStepSensorManager;
    }

    /**
     * Each call schedules another repeating task on the same Timer.
     */
    public void regisBroadCast() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        // Runs every 3 minutes, first after 3 minutes. It skips when there is nothing to send, and
        // sent samples are removed only from the request callback.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    final List<Map<String, Long>> sent;
                    synchronized (stepList) {
                        if (stepList.isEmpty()) return;
                        // The list is copied under the lock so JSON encoding and the request run
                        // unlocked, and samples added meanwhile stay queued for the next run.
                        sent = new ArrayList<>(stepList);
                    }
                    Gson gson = new Gson();
                    String steps = gson.toJson(sent);
                    httpRequestByStep.setHttpCallback(() -> {
                        synchronized (stepList) {
                            stepList.removeAll(sent);
                        }
                    });
                    // The request timestamp is in seconds, matching "tm".
                    httpRequestByStep.submitUploadRequest(steps, System.currentTimeMillis() / 1000);
                } catch (Exception e) {
                    CommUtil.d(mContext, TAG, "异常-步数统计-上传前：" + CommUtil.getStackTrace(e));
                }
            }
        }, DELAY_THREE_MINUTE_MILLIS, DELAY_THREE_MINUTE_MILLIS);
    }

    public void regisStepSensor() {
        // This guard keeps repeated calls from registering the listener again and scheduling extra
        // upload tasks.
        if (isStarted) return;
        isStarted = true;
        regisBroadCast();
        sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return;
        }
        // The step counter reports a running total rather than per-event steps, which is why
        // baselines are subtracted below.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER),
                SensorManager.SENSOR_DELAY_NORMAL);
        // The pressure sensor is only looked up for the log line and is not registered.
        Sensor pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        CommUtil.d(mContext, TAG, "步数统计-开启，是否包含气压计：" + (pressureSensor != null));
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent == null) {
            return;
        }
        if (sensorEvent.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            long currentTime = System.currentTimeMillis();
            // Events arriving less than 3 whole seconds after the last accepted one are dropped
            // before any state changes.
            if (mCurrentTimeMillis == 0 || currentTime / 1000 - mCurrentTimeMillis >= 3) {
                stepNum = sensorEvent.values[0]; //步数是递增的，不为0时，计算步数和频率
                long preTimeMillis = mCurrentTimeMillis;
                mCurrentTimeMillis = currentTime / 1000;
                int spCurrentDay = SharedPreferencesUtil.getInstance(mContext).getInt("gisStepCurrentDay");
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(currentTime);
                int currentDay = calendar.get(Calendar.DAY_OF_YEAR);
                // On the first event of a new day, the current total becomes the baseline, so
                // today starts at 0. No sample is queued for that event. For example, a total of
                // 5000 stores the baseline 5000, and a later total of 5300 yields 300.
                if (spCurrentDay != currentDay) {  //过新的一天时，没有昨天的步数（总步数），也没有关机前的，置0
                    SharedPreferencesUtil.getInstance(mContext).putFloat("gisStepTotalStepNum", stepNum);
                    SharedPreferencesUtil.getInstance(mContext).putInt("gisStepCurrentDay", currentDay);
                    SharedPreferencesUtil.getInstance(mContext).putFloat("gisStepShutDownStepNum", 0);
                    mPreTotalStepNum = stepNum;
                    mShutDownStepNum = 0;
                    CommUtil.d(mContext, TAG, "步数统计-新的一天-昨天总步数: " + mPreTotalStepNum);
                    return;
                }
                if (mPreTotalStepNum == -1) {
                    mPreTotalStepNum = SharedPreferencesUtil.getInstance(mContext).getFloat("gisStepTotalStepNum");
                }
                if (mShutDownStepNum == -1) {
                    mShutDownStepNum = SharedPreferencesUtil.getInstance(mContext).getFloat("gisStepShutDownStepNum");
                }
                float preTodayStepNum = mTodayStepNum;
                // For example, 5300 - 5000 + 0 = 300 steps today.
                mTodayStepNum = stepNum - mPreTotalStepNum + mShutDownStepNum;
                CommUtil.d(mContext, TAG, "步数统计-当前步数: " + mTodayStepNum + " ，昨天的总步数：" + mPreTotalStepNum
                        + " ，关机前步数：" + mShutDownStepNum + " ，传感器步数：" + stepNum);
                // A negative result usually means the sensor total restarted below the
                // baseline. The count is rebuilt as sensor total plus the locally saved
                // "stepTodayNum", e.g. 40 + 1200 = 1240, and the baseline becomes 0 so later
                // samples keep adding to the saved count.
                if (mTodayStepNum < 0) { //步数小于0时，用本地记录的步数恢复
                    float todayStepNum = SharedPreferencesUtil.getInstance(mContext).getFloat("stepTodayNum");
                    CommUtil.d(mContext, TAG, "步数统计-负数：" + mTodayStepNum + "，关闭服务记录到的步数是：" + todayStepNum);
                    mTodayStepNum = stepNum + todayStepNum;
                    //昨天的总步数置0，关机前步数记为本地记录的步数
                    mPreTotalStepNum = 0;
                    mShutDownStepNum = todayStepNum;
                    //先记录到本地，这样重启时保证，今天的总步数就是缓存的本地步数
                    SharedPreferencesUtil.getInstance(mContext).putFloat("gisStepTotalStepNum", mPreTotalStepNum);
                    SharedPreferencesUtil.getInstance(mContext).putFloat("gisStepShutDownStepNum", todayStepNum);
                    SharedPreferencesUtil.getInstance(mContext).removeString("stepTodayNum");
                }
                // This is a final clamp for the case where the restored value still leaves the
                // count below zero.
                if (mTodayStepNum < 0) {
                    CommUtil.d(mContext, TAG, "步数统计-步数仍小于0，设置为0，步数是：" + mTodayStepNum);
                    mTodayStepNum = 0;
                }
                // Steps per second since the last accepted event. For example, 40 steps in 3 s
                // gives 13.3, and that sample is skipped. mTodayStepNum and mCurrentTimeMillis are
                // already updated at that point, so the next rate is measured from this event.
                float v = (mTodayStepNum - preTodayStepNum) / (mCurrentTimeMillis - preTimeMillis);
                if (v > 10) {
                    CommUtil.d(mContext, TAG, "步数统计-频率超10步/s");
                    return;
                }
                Map<String, Long> map = new HashMap<>();
                map.put("num", (long) mTodayStepNum);
                map.put("tm", mCurrentTimeMillis);
                synchronized (stepList) {
                    stepList.add(map);
                }
            }
        }
    }

    /**
     * Returns the last computed count, including one whose sample was skipped by the rate check.
     */
    public float getTodayStepNum() {
        return mTodayStepNum;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    //注销传感器监听并停止定时上传，否则手机的传感器会一直开着
    public void unregisterSensor() {
        isStarted = false;
        CommUtil.d(mContext, TAG, "步数统计-关闭");
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Clearing the singleton makes the next getInstance build a fresh instance with an empty
        // queue. Samples still queued here are no longer uploaded once the timer is cancelled.
        mStepSensorManager = null;
    }
}
