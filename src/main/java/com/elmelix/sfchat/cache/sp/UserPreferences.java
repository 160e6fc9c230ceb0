package com.elmelix.sfchat.cache.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.elmelix.sfchat.cache.DemoCache;

/**
 * The chat's user settings, kept in SharedPreferences "sfchat_user" (notifications on by default).
 */
public class UserPreferences {

    private static final String KEY_NOTIFICATION_TOGGLE = "sb_notify_toggle";

    public static boolean getNotificationToggle() {
        return prefs().getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    public static void setNotificationToggle(boolean on) {
        prefs().edit().putBoolean(KEY_NOTIFICATION_TOGGLE, on).apply();
    }

    private static SharedPreferences prefs() {
        return DemoCache.getContext().getSharedPreferences("sfchat_user", Context.MODE_PRIVATE);
    }
}
