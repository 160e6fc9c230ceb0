/*
 * Short-lived service that posts a foreground notification under a fixed ID with a transparent
 * small icon and then stops itself at once. Its onDestroy removes that notification. Binding is
 * not supported.
 */
package com.sf.lbs.sflocation.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.sf.lbs.api.util.CommUtil;

public class AssistService extends Service {
    public static final int ID = 88888;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        try {
            Notification.Builder builder = new Notification.Builder(this);
            builder.setSmallIcon(android.R.color.transparent);
            // If this throws, the failure is only logged and stopSelf still runs.
            startForeground(ID, builder.build());
        } catch (Exception e) {
            CommUtil.d(this,"AssistService","异常-onCreate："+CommUtil.getStackTrace(e));
        }
        //停止自身，onDestroy中移除前台通知
        stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The true argument removes the notification as well as leaving foreground state.
        stopForeground(true);
    }
}
