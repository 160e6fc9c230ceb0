package com.sf.sgs;

import android.util.Log;

/** Log of the plugin block loader. */
public final class Logger {

    private static final String TAG = "SGS-Block";

    private Logger() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void w(String msg, Throwable tr) {
        Log.w(TAG, msg, tr);
    }
}
