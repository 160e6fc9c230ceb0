/*
 * Writes debug and error messages to android.util.Log under one fixed tag, and writes nothing
 * unless PrintLogger's shared debug flag is on at the moment of the call.
 */
package com.elmelix.log;

import android.util.Log;

/**
 * 默认的日志实现，打印使用android.util.Log
 */
public class DefaultLogger implements ILogger {
    private static final String TAG = "cloudPrint";

    @Override
    public void d(String msg) {
        if (PrintLogger.isDebug()) {
            Log.d(TAG, msg);
        }
    }

    @Override
    public void e(String err, Throwable throwable) {
        if (PrintLogger.isDebug()) {
            Log.e(TAG, err, throwable);
        }
    }

    @Override
    public void e(String err) {
        if (PrintLogger.isDebug()) {
            Log.e(TAG, err);
        }
    }
}
