/*
 * Turns speed broadcasts from the overspeed library into calls on registered SpeedDetectorListener
 * objects, and drives an OverspeedAlarm from configured speed limits. init must run first: it
 * registers the receiver and sets hasInit, which updateConfig and start check. updateConfig reads
 * the vehicle type and OPS limits through Config and SpeedCalculator, then either resumes the
 * existing alarm or rebuilds its MonitorConfig via start. Monitor holds the alarm and the last
 * applied limits, and destroy unregisters, clears listeners and resets Monitor so a later init
 * starts over.
 */
package com.elmelix.speed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.sf.gis.overspeed.library.MonitorConfig;
import com.sf.gis.overspeed.library.OverspeedAlarm;
import com.elmelix.speed.log.LogProvider;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.config.OpsRepo;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

class SpeedDetectorManager {

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and class initialization
     * makes that happen once across threads.
     */
    private static class SpeedDetectorManagerHolder {
        private static final SpeedDetectorManager INSTANCE = new SpeedDetectorManager();
    }

    public static SpeedDetectorManager getInstance() {
        return SpeedDetectorManagerHolder.INSTANCE;
    }

    private SpeedDetectorManager() {

    }

   /**
    * Set last in init and cleared in destroy. updateConfig and start return early while it is
    * false, and init returns early while it is true, so a second init registers nothing.
    */
   private volatile boolean hasInit = false;
    private final Monitor mInfo = new Monitor();
    private Context mApplicationContext;
    /**
     * Copy-on-write set: duplicates are ignored, and each callback loop walks a snapshot, so a
     * listener may add or remove listeners while being notified.
     */
    private final CopyOnWriteArraySet<SpeedDetectorListener> mListeners = new CopyOnWriteArraySet<>();
    private final SpeedDetectorListener mListenerManager = new SpeedDetectorListener() {
        @Override
        public void onOverSpeed(float currentSpeed) {
            Iterator<SpeedDetectorListener> iterator = mListeners.iterator();
            while (iterator.hasNext()) {
                iterator.next().onOverSpeed(currentSpeed);
            }
        }

        @Override
        public void onNormalSpeed(float currentSpeed) {
            Iterator<SpeedDetectorListener> iterator = mListeners.iterator();
            while (iterator.hasNext()) {
                iterator.next().onNormalSpeed(currentSpeed);
            }
        }

        @Override
        public void onIdleSpeed(float currentSpeed) {
            Iterator<SpeedDetectorListener> iterator = mListeners.iterator();
            while (iterator.hasNext()) {
                iterator.next().onIdleSpeed(currentSpeed);
            }
        }
    };
    /**
     * Maps the three library actions to onOverSpeed, onNormalSpeed and onIdleSpeed and ignores
     * other actions; a missing speed extra arrives as 0.0.
     */
    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.sf.gis.overspeed.library.ACTION_OVER_SPEEDING_ALARM".equals(intent.getAction())) {
                float currentSpeed = intent.getFloatExtra("extra_key_speed", 0.0f);
                mListenerManager.onOverSpeed(currentSpeed);
            } else if ("com.sf.gis.overspeed.library.ACTION_WORK_BROADCAST".equals(intent.getAction())) {
                float currentSpeed = intent.getFloatExtra("extra_key_speed", 0.0f);
                mListenerManager.onNormalSpeed(currentSpeed);
            } else if ("com.sf.gis.overspeed.library.ACTION_IDLE_BROADCAST".equals(intent.getAction())) {
                float currentSpeed = intent.getFloatExtra("extra_key_speed", 0.0f);
                mListenerManager.onIdleSpeed(currentSpeed);
            }
        }
    };

    /**
     * 注册速度广播监听
     *
     * @param context
     */
    public void init(Context context) {
        if (hasInit) return;
        mApplicationContext = context.getApplicationContext();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.sf.gis.overspeed.library.ACTION_WORK_BROADCAST");
        intentFilter.addAction("com.sf.gis.overspeed.library.ACTION_OVER_SPEEDING_ALARM");
        intentFilter.addAction("com.sf.gis.overspeed.library.ACTION_IDLE_BROADCAST");
        // RECEIVER_NOT_EXPORTED, available from API 33, keeps other apps' broadcasts out; older
        // versions use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mApplicationContext.registerReceiver(mBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mApplicationContext.registerReceiver(mBroadcastReceiver, intentFilter);
        }
        LogProvider.getLogImpl().d("注册广播,监听GPS速度回调");
        hasInit = true;
    }


    private static class Config {

        /**
         * 获取超速的阈值
         *
         * @return
         */
        public static int getOverSpeedCount() {
            final int overSpeedCount = OpsRepo.getOverSpeedCount();
            LogProvider.getLogImpl().d("overSpeedCount is " + overSpeedCount);
            return overSpeedCount;
        }

        /**
         * 获取对应交通工具的限速值
         * 1 获取ops 配置
         * 2 当前交通工具的获取
         *
         * @return
         */
        public static float[] getSpeedBoundary() {
            // The vehicle code from the current user's info decides which OPS boundary string
            // applies; see SpeedCalculator.getValidateSpeed.
            String currentUserToolType = UserInfoManager.getInstance().getCourierUserInfo().getVehicle();
            String motorbikeSpeedBoundary = OpsRepo.getMotorbikeSpeedBoundary();
            String automobileSpeedBoundary = OpsRepo.getAutomobileSpeedBoundary();
            LogProvider.getLogImpl().d(String.format("vehicle %s, motorbike boundary %s,automobile boundary %s",currentUserToolType,motorbikeSpeedBoundary,automobileSpeedBoundary));
            return SpeedCalculator.getValidateSpeed(currentUserToolType, motorbikeSpeedBoundary, automobileSpeedBoundary);
        }

        public static int getNormalCount() {
            final int normalSpeedCount = OpsRepo.getNormalSpeedCount();
            LogProvider.getLogImpl().d("normalSpeedCount is " + normalSpeedCount);
            return normalSpeedCount;
        }


    }

    /**
     * Owns the OverspeedAlarm and the last applied limits; mOverSpeedAlarm is null before the
     * first setConfig and after reset.
     */
    private static class Monitor {
        OverspeedAlarm mOverSpeedAlarm;
        boolean isRunning;
        /**
         * minValue and maxValue are the km/h limits last applied by start, which updateConfig
         * compares against to skip a rebuild; both are 0 until then.
         */
        float minValue;
        float maxValue;

        /**
         * 创建或更新限速配置
         *
         * @param context       上下文
         * @param monitorConfig 限速配置
         */
        public void setConfig(Context context, MonitorConfig monitorConfig) {
            if (mOverSpeedAlarm == null) {
                mOverSpeedAlarm = new OverspeedAlarm(context);
                LogProvider.getLogImpl().d("OverSpeedAlarm initMonitorConfig...");
            } else {
                LogProvider.getLogImpl().d("OverSpeedAlarm updateMonitorConfig...");
            }
            mOverSpeedAlarm.updateMonitorConfig(monitorConfig);

        }

        /**
         * 重启
         *
         * @return
         */
        public boolean resume() {
            LogProvider.getLogImpl().d("OverSpeedAlarm resume...");
            // With no alarm, resume reports false, which makes updateConfig fall through to start.
            if (mOverSpeedAlarm != null) {
                mOverSpeedAlarm.start();
                isRunning = true;
            } else {
                isRunning = false;
                LogProvider.getLogImpl().d("OverSpeedAlarm instance is null.");
            }
            LogProvider.getLogImpl().d("OverSpeedAlarm isRunning " + isRunning);
            return isRunning;
        }

        /**
         * 停止速度检测
         */
        public void stop() {
            LogProvider.getLogImpl().d("OverSpeedAlarm stop...");
            if (mOverSpeedAlarm != null) {
                mOverSpeedAlarm.stop();
            } else {
                LogProvider.getLogImpl().d("OverSpeedAlarm instance is null.");
            }
            isRunning = false;
            LogProvider.getLogImpl().d("OverSpeedAlarm isRunning " + isRunning);
        }

        /**
         * 恢复初始状态
         */
        public void reset() {
            if (mOverSpeedAlarm != null) {
                mOverSpeedAlarm.destroy();
                mOverSpeedAlarm = null;
                LogProvider.getLogImpl().d("OverSpeedAlarm destroy...");
            } else {
                LogProvider.getLogImpl().d("OverSpeedAlarm instance is null.");
            }
            // With the limits at 0 and the alarm null, the next updateConfig always reaches start,
            // because even matching limits then fail resume.
            isRunning = false;
            minValue = 0;
            maxValue = 0;
        }
    }


    /**
     * 启动
     *
     * @param speedBoundary
     * @param overSpeedCount
     */
    private void start(float[] speedBoundary, int overSpeedCount) {
        if (!hasInit) {
            LogProvider.getLogImpl().e(new Throwable("please init SpeedDetector First."));
            return;
        }
        final float minSpeed = speedBoundary[0];
        final float maxSpeed = speedBoundary[1];
        LogProvider.getLogImpl().d(String.format("行驶边界 %f km/h,超速边界值 %f km/h", minSpeed, maxSpeed));
        // Catches the {0, 0} pair from SpeedCalculator for vehicle codes without limits: the
        // monitor is stopped and the stored limits stay unchanged.
        if (maxSpeed <= 0 || minSpeed <= 0 || maxSpeed <= minSpeed) {
            LogProvider.getLogImpl().d("当前交通工具不开启速度检测");
            mInfo.stop();
            return;
        }
        // Converts km/h to m/s: 20 km/h becomes about 5.56 m/s and 25 km/h about 6.94 m/s.
        final float minMeterPerSecond = minSpeed / 3.6f;
        final float maxMeterPerSecond = maxSpeed / 3.6f;
        LogProvider.getLogImpl().d(String.format("行驶边界 %f m/s,超速边界值 %f m/s ,overSpeedCount %d", minMeterPerSecond, maxMeterPerSecond, overSpeedCount));

        // Builds the alarm's config from the converted limits, the OPS overspeed count and fixed
        // idle and work intervals of 3 * 1000 and 1 * 1000.
        MonitorConfig monitorConfig = new MonitorConfig.Builder()
                .idleInterval(3 * 1000)
                .workInterval(1 * 1000)
                .minimumSpeed(minMeterPerSecond)
                .maximumSpeed(maxMeterPerSecond)
                .overspeedCount(overSpeedCount)
                .build();
        // The config is applied before the limits are recorded and resume is called, so resume
        // finds a configured alarm.
        mInfo.setConfig(mApplicationContext, monitorConfig);
        mInfo.minValue = minSpeed;
        mInfo.maxValue = maxSpeed;
        mInfo.resume();
        LogProvider.getLogImpl().d("速度检测启动.....");
    }

    public void stop() {
        // Logs the missing init but still stops; Monitor.stop handles a null alarm and clears
        // isRunning.
        if (!hasInit) {
            LogProvider.getLogImpl().e(new Throwable("please init SpeedDetector First."));
        }
        mInfo.stop();
    }

    /**
     * On the first call after init the stored limits are 0, so any nonzero boundary goes to start.
     */
    public void updateConfig() {
        if (!hasInit) {
            LogProvider.getLogImpl().e(new Throwable("please init SpeedDetector First."));
            return;
        }
        float[] speedBoundary = Config.getSpeedBoundary();
        int overSpeedCount = Config.getOverSpeedCount();
        LogProvider.getLogImpl().d("minSpeed is " + speedBoundary[0] + ",maxSpeed is " + speedBoundary[1]);
        //判断是否限制速度有没有变化,没有变化则直接恢复速度检测的监听
        //1 ops配置
        //2 交通工具类型
        if (mInfo.minValue == speedBoundary[0] && mInfo.maxValue == speedBoundary[1]) {
            LogProvider.getLogImpl().d("ops 配置速度未发生改变.");
            // If the limits match and an alarm exists, it is restarted with its current config.
            // With no alarm yet, resume returns false and start builds one.
            if (mInfo.resume()) {
                return;
            }
        }
        //启动检测
        LogProvider.getLogImpl().d("ops 配置速度发生改变,更新配置");
        // Example: stored 20/25 and new boundary 30/45 send start to reconfigure the existing
        // alarm with about 8.33 and 12.5 m/s.
        start(speedBoundary, overSpeedCount);
    }

    public void destroy() {
        try {
            // Unregistering throws when the receiver is not registered, or on a null context if
            // init never ran; the catch lets cleanup continue.
            mApplicationContext.unregisterReceiver(mBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Listeners are dropped as well, so callers must add them again after a new init.
        mListeners.clear();
        mInfo.reset();
        hasInit = false;
    }

    public void addListener(SpeedDetectorListener listener) {
        mListeners.add(listener);
    }

    public void removeListener(SpeedDetectorListener listener) {
        mListeners.remove(listener);
    }
}
