package com.elmelix.unite.comui.utils;

import android.util.Log;

/**
 * comui 的日志
 */
public class LogUtils {

    private static final String TAG = "comui";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }
}
