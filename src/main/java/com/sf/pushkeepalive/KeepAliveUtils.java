package com.sf.pushkeepalive;

import android.app.Service;
import android.content.Context;

/**
 * Whether the push service asked to be kept alive. Lowering a process's OOM score needs system
 * rights an app does not have, so the service's foreground notification is what keeps it alive;
 * this only records the request for the keep-alive guard ({@link KeepAliveManager}).
 */
public final class KeepAliveUtils {

    private static final String PREFS = "sf_push_keepalive";

    private KeepAliveUtils() {
    }

    public static void setOmmAdjLower(Service service) {
        service.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("keep_alive", true).apply();
    }

    public static void removeKeepAlive(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("keep_alive", false).apply();
    }

    static boolean isKeepAlive(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("keep_alive", false);
    }
}
