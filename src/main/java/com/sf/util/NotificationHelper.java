/*
 * Makes a service a foreground service. It creates a high-importance notification channel keyed by
 * the service's class, then calls startForeground with an empty notification under the fixed id
 * 1335. startForegroundService simply passes the intent on to Context.
 */
package com.sf.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class NotificationHelper {

    public static void createChannelAndStartForeground(Service service,
                                                String notifyChannelName) {
        // Class.toString() gives for example "class com.example.MyService", so each service class
        // gets its own channel id. That id is also the name when none is given.
        String channelId = service.getClass().toString();
        if (TextUtils.isEmpty(notifyChannelName)) {
            notifyChannelName = channelId;
        }
        NotificationChannel channel = new NotificationChannel(channelId, notifyChannelName, NotificationManager.IMPORTANCE_HIGH);
        NotificationManager notificationManager = (NotificationManager) service
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);

        Notification notification = new Notification.Builder(service.getApplicationContext(), channelId).build();
        // Because the id is fixed, every service started through here posts under notification id
        // 1335.
        service.startForeground(1335, notification);
    }

    /**
     * Starts the given service as a foreground service.
     */
    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

}
