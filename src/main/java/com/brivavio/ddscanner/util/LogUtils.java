package com.brivavio.ddscanner.util;

import android.util.Log;

/**
 * Log helper of the decode engine: every line carries the tag "SDScanner"; trace() logs the name
 * of the method that called it.
 */
public class LogUtils {
    private static final String TAG = "SDScanner";

    public static void trace() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        // 0 is trace itself, 1 the caller
        if (stack.length > 1) {
            Log.v(TAG, stack[1].getClassName() + "." + stack[1].getMethodName());
        }
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
