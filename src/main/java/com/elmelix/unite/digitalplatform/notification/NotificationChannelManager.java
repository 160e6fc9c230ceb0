/*
 * Creates Android notification channels from the Channel definitions. The first method registers
 * five fixed channels in one pass, and checkAndCreateNotificationChannel registers a single
 * channel by id on demand. Both create a channel only when the system has none with that id, and
 * both apply its settings through compatibleSound. A channel that already exists is left
 * untouched, so later edits to Channel values do not reach it.
 */
package com.elmelix.unite.digitalplatform.notification;

import static com.elmelix.unite.digitalplatform.notification.Channel.DELIVERY_TASK_ALARM;
import static com.elmelix.unite.digitalplatform.notification.Channel.ORDER_CHANGE_TASK;
import static com.elmelix.unite.digitalplatform.notification.Channel.ORDER_TASK;
import static com.elmelix.unite.digitalplatform.notification.Channel.OTHER_NOTIFICATION;
import static com.elmelix.unite.digitalplatform.notification.Channel.PICKER_TASK_ALARM;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;

import com.elmelix.base.AppContext;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

public class NotificationChannelManager {

    /**
     * The caller supplies the manager; ORDER_UNVIBRATE_TASK is not created here, and
     * checkAndCreateNotificationChannel can create it by id.
     */
    public static void createFengyuanNotificationChannel(NotificationManager notificationManager) {
        DigitalplatformLogUtils.d("createFengyuanNotificationChannel");
        NotificationChannel mChannel1 = notificationManager.getNotificationChannel(ORDER_TASK.channelId);
        // A non-null result means the channel already exists on the device, and its current
        // settings are kept.
        if (mChannel1 == null) {
            DigitalplatformLogUtils.d("createFengyuanNotificationChannel1");
            mChannel1 = new NotificationChannel(ORDER_TASK.channelId, ORDER_TASK.channelName, ORDER_TASK.priority);
            // Settings have to be on the object before it is registered, because
            // createNotificationChannel takes them from it.
            compatibleSound(ORDER_TASK, mChannel1);
            notificationManager.createNotificationChannel(mChannel1);
        }
        NotificationChannel mChannel2 = notificationManager.getNotificationChannel(ORDER_CHANGE_TASK.channelId);
        if (mChannel2 == null) {
            DigitalplatformLogUtils.d("createFengyuanNotificationChannel2");
            mChannel2 = new NotificationChannel(ORDER_CHANGE_TASK.channelId, ORDER_CHANGE_TASK.channelName, ORDER_CHANGE_TASK.priority);
            compatibleSound(ORDER_CHANGE_TASK, mChannel2);
            notificationManager.createNotificationChannel(mChannel2);
        }

        NotificationChannel mChannel3 = notificationManager.getNotificationChannel(PICKER_TASK_ALARM.channelId);
        if (mChannel3 == null) {
            DigitalplatformLogUtils.d("createFengyuanNotificationChannel3");
            mChannel3 = new NotificationChannel(PICKER_TASK_ALARM.channelId, PICKER_TASK_ALARM.channelName, PICKER_TASK_ALARM.priority);
            compatibleSound(PICKER_TASK_ALARM, mChannel3);
            notificationManager.createNotificationChannel(mChannel3);
        }

        NotificationChannel mChannel4 = notificationManager.getNotificationChannel(DELIVERY_TASK_ALARM.channelId);
        if (mChannel4 == null) {
            DigitalplatformLogUtils.d("createFengyuanNotificationChannel4");
            mChannel4 = new NotificationChannel(DELIVERY_TASK_ALARM.channelId, DELIVERY_TASK_ALARM.channelName, DELIVERY_TASK_ALARM.priority);
            compatibleSound(DELIVERY_TASK_ALARM, mChannel4);
            notificationManager.createNotificationChannel(mChannel4);
        }

        NotificationChannel mChannel5 = notificationManager.getNotificationChannel(OTHER_NOTIFICATION.channelId);
        if (mChannel5 == null) {
            DigitalplatformLogUtils.d("createFengyuanNotificationChannel5");
            mChannel5 = new NotificationChannel(OTHER_NOTIFICATION.channelId, OTHER_NOTIFICATION.channelName, OTHER_NOTIFICATION.priority);
            compatibleSound(OTHER_NOTIFICATION, mChannel5);
            notificationManager.createNotificationChannel(mChannel5);
        }
        DigitalplatformLogUtils.d("create end!");
    }

    /**
     * Copies one Channel's description, sound, vibration and light settings onto a new system
     * channel before it is registered.
     */
    private static void compatibleSound(Channel channel, NotificationChannel mChannel) {
        mChannel.setDescription(channel.description);
        // Every Channel constant has a null soundUri, so with the current values the else branch
        // runs.
        if (channel.soundUri != null) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
                    .build();
            mChannel.setSound(channel.soundUri, audioAttributes);
        } else {
            // Null sound and null attributes make the channel silent instead of using the default
            // notification sound.
            mChannel.setSound(null, null);
        }
        if (channel.isVibrate) {
            mChannel.enableVibration(true);
            // Android reads the pattern as alternating wait and vibrate durations in milliseconds,
            // starting with a wait: wait 100, vibrate 200, wait 300, and so on, 2800 ms in all.
            long[] vibrate = {100, 200, 300, 400, 500, 400, 300, 200, 400};
            mChannel.setVibrationPattern(vibrate);
        } else {
            mChannel.enableVibration(false);
            // With vibration disabled, the pattern is a single zero delay, so nothing vibrates.
            long[] vibrate = {0};
            mChannel.setVibrationPattern(vibrate);
        }
        // Only ORDER_TASK and ORDER_UNVIBRATE_TASK set isFlash; for the others no light setting is
        // applied.
        if (channel.isFlash) {
            mChannel.enableLights(true);//开启通知指示灯
            mChannel.setLightColor(Color.RED); //指示灯颜色
        }
    }


    /**
     * Looks up the Channel for an id and creates its system channel if it is missing. An unknown
     * id makes getByChannelId throw; the exception is caught and logged, so nothing is created and
     * the caller sees no error.
     */
    public static void checkAndCreateNotificationChannel(String channelId) {
        DigitalplatformLogUtils.d("check and create channel %s", channelId);
        try {
            Channel channel = Channel.getByChannelId(channelId);
            NotificationManager notificationManager = (NotificationManager) AppContext.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel mChannel = notificationManager.getNotificationChannel(channel.channelId);
            // An existing channel is left as it is, so repeat calls do no more than the lookup.
            if (mChannel == null) {
                DigitalplatformLogUtils.d("createFengyuanNotificationChannel %s", channelId);
                mChannel = new NotificationChannel(channel.channelId, channel.channelName, channel.priority);
                compatibleSound(channel, mChannel);
                notificationManager.createNotificationChannel(mChannel);
            }
        } catch (Exception e) {
            DigitalplatformLogUtils.e(e);
        }
        DigitalplatformLogUtils.d("check end!");
    }
}
