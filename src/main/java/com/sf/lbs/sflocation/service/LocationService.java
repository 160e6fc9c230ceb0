package com.sf.lbs.sflocation.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.sf.lbs.api.location.MapLocationClient;
import com.sf.lbs.api.location.MapLocationClientOption;
import com.sf.lbs.api.util.CommUtil;
import com.sf.lbs.sflocation.util.SendLocationInfoTask;
import com.sf.lbs.sflocation.util.SharedPreference;

/**
 * 轨迹定位服务（前台）：action MAIN 带工号与网点启动并记下当前用户，开始连续定位，每个定位结果
 * 存入 LocationProvider；action SHUTDOWN 停止。其运行状态由 LocationServiceUtil 检查。
 */
public class LocationService extends Service {
    public static final String ACTION_MAIN = "com.sf.lbs.sflocation.action.MAIN";
    public static final String ACTION_SHUTDOWN = "com.sf.lbs.sflocation.action.SHUTDOWN";
    private static final String TAG = "LocationService";
    private static final String CHANNEL_ID = "sf_location";
    private static final int NOTIFICATION_ID = 1336;

    private final IBinder mBinder = new Binder();
    private MapLocationClient locationClient;

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, TAG, NotificationManager.IMPORTANCE_MIN));
            startForeground(NOTIFICATION_ID, new Notification.Builder(this, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.ic_menu_mylocation).build());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent != null ? intent.getAction() : null;
        if (ACTION_SHUTDOWN.equals(action)) {
            CommUtil.d(this, TAG, "shutdown");
            stopLocation();
            stopForeground(true);
            stopSelf();
            return START_NOT_STICKY;
        }
        if (intent != null && ACTION_MAIN.equals(action)) {
            String userName = intent.getStringExtra("username");
            String branchName = intent.getStringExtra("branchname");
            if (!TextUtils.isEmpty(userName)) {
                SharedPreference.setPreferString("username", userName);
                SharedPreference.setPreferString("branchname", branchName);
            }
            CommUtil.d(this, TAG, "start for " + userName + "/" + branchName);
            startLocation();
        }
        return START_STICKY;
    }

    private void startLocation() {
        if (locationClient == null) {
            locationClient = MapLocationClient.getInstance(this, null);
            // 只存坐标，不做逆地理
            MapLocationClientOption option = new MapLocationClientOption();
            option.setNeedAddress(false);
            locationClient.setLocationOption(option);
            locationClient.addLocationListener(location -> new SendLocationInfoTask(location, this).execute());
        }
        locationClient.startLocation();
    }

    private void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @Override
    public void onDestroy() {
        stopLocation();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
