/*
 * Defines the app's notification channels with their Android settings, and finds one by id.
 * NotificationChannelManager reads these fields when it first creates a system channel.
 */
package com.elmelix.sfchat.notification;

import android.app.NotificationManager;
import android.net.Uri;

enum Channel {
    /**
     * Both entries leave soundUri null, so channels created from them get no sound.
     */
    FY_CHAT("fengyuan_chat_channel_id", "顺丰小哥客户对话", "顺丰小哥客户对话", null, true, true, NotificationManager.IMPORTANCE_DEFAULT),
    OTHER_NOTIFICATION("fengyuan_other_notification", "其他通知", "顺丰小哥其他非任务相关消息", null, false, false, NotificationManager.IMPORTANCE_DEFAULT);
    public final String channelId;
    public final String channelName;
    public final String description;
    public final int priority;
    public final Uri soundUri;
    public final boolean isVibrate;
    public final boolean isFlash;

    Channel(String channelId, String channelName, String description, Uri soundUri, boolean isVibrate, boolean isFlash, int priority) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.description = description;
        this.soundUri = soundUri;
        this.isVibrate = isVibrate;
        this.isFlash = isFlash;
        this.priority = priority;
    }

    /**
     * The match ignores case, and an unknown or null id throws IllegalArgumentException rather
     * than returning null.
     */
    public static Channel getByChannelId(String channelId) {
        for (Channel channel : Channel.values()) {
            if (channel.channelId.equalsIgnoreCase(channelId)) {
                return channel;
            }
        }
        throw new IllegalArgumentException("Illegal Channel,"+channelId);
    }
}
