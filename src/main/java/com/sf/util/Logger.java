package com.sf.util;

import android.util.Log;

/**
 * Debug log of the scan SDK.
 */
public final class Logger {

    private Logger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
