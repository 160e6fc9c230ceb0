/*
 * Stand-in for the Shuzilm device-id SDK, a sign-in service that can't be had here. It answers
 * "not available": no id (null), so the login SDK goes on without a device fingerprint id.
 */
package cn.shuzilm.core;

import android.content.Context;

public class Main {
    public static String getQueryID(Context context, String channel, String message, int type, Listener listener) {
        if (listener != null) {
            listener.handler(null);
        }
        return null;
    }
}
