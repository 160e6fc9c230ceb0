/*
 * Debug-only logging helpers: each method formats its arguments with String.format and writes
 * under one tag, and only while GatherConfig.DEBUG is true, so release builds skip both formatting
 * and output.
 */
package com.sf.gather.fupload.utils;

import android.util.Log;

import com.sf.gather.fupload.GatherConfig;

/**
 * description : 输出Log
 *
 */
public class GatherLogUtils {

    private static final String TAG = "Gather";

    public static void logEven(String format, Object... arg) {
        if (GatherConfig.DEBUG) {
            Log.d(TAG, String.format(format, arg));
        }
    }

    public static void e(String format, Object... arg) {
        if (GatherConfig.DEBUG) {
            Log.e(TAG, String.format(format, arg));
        }
    }

    public static void e(Throwable e) {
        if (GatherConfig.DEBUG) {
            e.printStackTrace();
            Log.e(TAG, String.format("e:%s", e.toString()));
        }
    }

}
