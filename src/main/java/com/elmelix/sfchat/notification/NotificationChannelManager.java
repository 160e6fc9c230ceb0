package com.elmelix.sfchat.notification;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Build;

import com.elmelix.base.AppContext;

/**
 * Creates the Android O system channel for a Channel entry the first time it is needed. It copies
 * the entry's description, sound, vibration and light settings. A channel that already exists is
 * left unchanged.
 */
class NotificationChannelManager {

    @TargetApi(Build.VERSION_CODES.O)
    private static void compatibleSound(Channel channel, NotificationChannel mChannel) {
        mChannel.setDescription(channel.description);
        // A null soundUri gives a silent channel; with a URI, the sound plays as a notification
        // sound.
        if (channel.soundUri != null) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
                    .build();
            mChannel.setSound(channel.soundUri, audioAttributes);
        } else {
            mChannel.setSound(null, null);
        }

        // Vibration and lights are only switched on, never off explicitly, so false flags leave
        // the channel's defaults.
        if (channel.isVibrate) {
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
        }

        if(channel.isFlash){
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
        }
    }
    @TargetApi(Build.VERSION_CODES.O)
    public static void checkAndCreateNotificationChannel(String channelId) {
        // Any failure is caught and dropped, including an unknown id from getByChannelId, so the
        // caller still builds its notification.
        try {
            Channel channel = Channel.getByChannelId(channelId);
            NotificationManager notificationManager =
                    (NotificationManager) AppContext.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel mChannel = notificationManager.getNotificationChannel(channel.channelId);
            if (mChannel == null) {
                mChannel = new NotificationChannel(channel.channelId, channel.channelName,
                        channel.priority);
                compatibleSound(channel, mChannel);
                notificationManager.createNotificationChannel(mChannel);
            }
        } catch (Exception e) {
        }
    }

}
