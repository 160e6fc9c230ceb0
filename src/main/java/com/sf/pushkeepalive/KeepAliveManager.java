package com.sf.pushkeepalive;

import android.content.Context;
import android.content.Intent;

/**
 * Keeps the push service running: at init the service is started again unless it may exit and has
 * not asked to be kept alive.
 */
public final class KeepAliveManager {

    private KeepAliveManager() {
    }

    public static void init(Context context, boolean canExit) {
        Context app = context.getApplicationContext();
        if (!canExit || KeepAliveUtils.isKeepAlive(app)) {
            try {
                app.startService(new Intent().setClassName(app, "com.sf.network.service.SfPushService"));
            } catch (RuntimeException e) {
                // background start refused: the service comes back with the next bind
            }
        }
    }
}
