/*
 * Debug logging that is off by default. Once logEnable is called, messages are formatted with
 * String.format and sent to Logcat under one tag.
 */
package com.sf.network.http.gather.xlog;

import android.util.Log;

/**
 * LogUtils Utilities.
 */
public class DebugLoger {
    private static final String TAG = "DebugLog";

    /***
     * The switch for the log. (控制log是否输出的开关)
     */
    private static boolean sShowLog = false;

    public static void w(String msg, Object... args) {
        // The early return also skips formatting, so disabled calls do no string work.
        if (!sShowLog) {
            return;
        }
        String log = String.format(msg, args);
        // w writes at error level, the same as e.
        Log.e(TAG, log);
    }

    public static void e(String msg, Object... args) {
        if (!sShowLog) {
            return;
        }
        String log = String.format(msg, args);
        Log.e(TAG, log);
    }

    public static void d(String msg, Object... args) {
        if (!sShowLog) {
            return;
        }
        String log = String.format(msg, args);
        Log.d(TAG, log);
    }

    /**
     * The switch only turns on; nothing turns it back off.
     */
    public static void logEnable() {
        DebugLoger.sShowLog = true;
    }

}
