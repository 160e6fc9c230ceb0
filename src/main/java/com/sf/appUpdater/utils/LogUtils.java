package com.sf.appUpdater.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {
    private static final String TAG = "Tag.AppUpdater";

    public static void e(String msg, Throwable throwable) {
        Log.e(TAG, String.valueOf(msg), throwable);
    }
}
