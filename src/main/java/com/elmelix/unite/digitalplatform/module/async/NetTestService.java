/*
 * Service whose creation, from Android O on, puts it in the foreground with an empty notification
 * on a quiet, lock-screen-hidden channel, then starts one network check. Each start command
 * carrying an int extra "type" of 1 also triggers an offline data upload. Binding is not
 * supported, since onBind returns null.
 */
package com.elmelix.unite.digitalplatform.module.async;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.elmelix.unite.business.utils.BusinessLogUtils;
import com.elmelix.unite.digitalplatform.module.async.task.NetMonitorTask;
import com.elmelix.unite.digitalplatform.module.async.task.OfflineDataUploadTask;

/**
 * 用于在前台检测网络信号状态
 */
public class NetTestService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Notification channels exist only from API 26. The channel is looked up by id and created
        // once, then reused on later service creations.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "net_channel_id";
            String name = "网络服务";
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel channel = manager.getNotificationChannel(id);
            if (null == channel) {
                channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription("网络检测");
                channel.enableLights(false); //是否在表示灯上显示此通道
                channel.setShowBadge(false); //是否在久按桌面图标时显示此渠道的通知
                channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);  //设置是否应在锁定屏幕上显示此频道的通知
                manager.createNotificationChannel(channel);
            }
            NotificationCompat.Builder builder =new NotificationCompat.Builder(this, id);
            Notification notification= builder.build();
            // The notification id 1 is the one startForeground uses to keep this service's
            // notification shown.
            startForeground(1,notification);
        }
        // This runs once per service creation, not once per start command.
        NetMonitorTask.testNet();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        BusinessLogUtils.d("[onStartCommand]");
        // The default return value of onStartCommand can make the system restart the service with
        // a null intent, and that case is skipped here.
        if (intent != null) {
            // A missing extra reads as 0, so nothing is uploaded unless the sender sets type to 1.
            int type = intent.getIntExtra("type", 0);
            if (type == 1) {
                OfflineDataUploadTask.offlineDataUpload();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
