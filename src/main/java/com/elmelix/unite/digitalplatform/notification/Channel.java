/*
 * Fixed set of notification channel definitions. Each constant carries the id, visible name,
 * description, sound, vibration, light and importance that NotificationChannelManager uses to
 * build the matching system channel. getByChannelId maps a stored id back to its constant.
 */
package com.elmelix.unite.digitalplatform.notification;

import android.app.NotificationManager;
import android.net.Uri;

import com.elmelix.base.AppContext;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;

/**
 * @description : 通道配置定义
 * @usage : 配置 channel
 */
public enum Channel {
    /**
     * Every constant has a null sound, so each resulting channel is silent; ORDER_TASK and
     * ORDER_UNVIBRATE_TASK share name and description and differ only in vibration.
     */
    ORDER_TASK("fengyuan_order_task_channel_id", "订单消息", "收派件任务通知（重要）", null, true, true, NotificationManager.IMPORTANCE_HIGH),
    ORDER_UNVIBRATE_TASK("fengyuan_order_task_unvibrate_channel_id", "订单消息", "收派件任务通知（重要）", null, false, true, NotificationManager.IMPORTANCE_HIGH),
    ORDER_CHANGE_TASK("fengyuan_order_change_task_channel_id", "更变消息", "订单状态更变通知", null, true, false, NotificationManager.IMPORTANCE_HIGH),
    PICKER_TASK_ALARM("fengyuan_picker_task_alarm_channel_id", "收件预警", "收件任务预警提示", null, true, false, NotificationManager.IMPORTANCE_HIGH),
    DELIVERY_TASK_ALARM("fengyuan_delivery_task_alarm_channel_id", "派件预警", "派件任务预警提示", null, true, false, NotificationManager.IMPORTANCE_HIGH),
    OTHER_NOTIFICATION("fengyuan_other_notification", "其他通知", "顺丰小哥其他非任务相关消息", null, false, false, NotificationManager.IMPORTANCE_DEFAULT);

    public final String channelId;
    public final String channelName;
    public final String description;
    public final Uri soundUri;
    public final boolean isVibrate;
    public final boolean isFlash;
    /**
     * Holds a NotificationManager importance level, which is passed as the channel importance.
     */
    public final int priority;

    private Channel(String channelId, String channelName, String description, Uri soundUri, boolean isVibrate, boolean isFlash, int priority) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.description = description;
        this.soundUri = soundUri;
        this.isVibrate = isVibrate;
        this.isFlash = isFlash;
        this.priority = priority;
    }


    private static boolean isFemaleVoice(){
        boolean isVoiceFemale = false;
        // True only when the saved VOICE_SELECTED value equals 2.
        if (2 == SharePreferencesUtil.getInt(AppContext.getAppContext(), "VOICE_SELECTED")) {
            isVoiceFemale = true;
        }
        return isVoiceFemale;
    }


    public static Channel getByChannelId(String channelId) {
        for (Channel value : Channel.values()) {
            // Matching ignores case; an unknown or null id matches nothing and ends in
            // IllegalArgumentException.
            if (value.channelId.equalsIgnoreCase(channelId)) {
                return value;
            }
        }
        throw new IllegalArgumentException("Illegal Channel," + channelId);
    }

}
