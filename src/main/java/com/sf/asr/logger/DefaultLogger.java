/*
 * Default ILogger that writes to Android Log under one fixed tag. It prints only while ASRLogger's
 * debug flag is on, so error messages are dropped too when the flag is off.
 */
package com.sf.asr.logger;

import android.util.Log;

public class DefaultLogger implements ILogger {

    private static final String TAG = "ASR-LIB";

    @Override
    public void d(String msg) {
        if (ASRLogger.isDebug()) {
            Log.d(TAG, msg);
        }
    }

    @Override
    public void e(String err, Throwable throwable) {
        if (ASRLogger.isDebug()) {
            Log.e(TAG, err, throwable);
        }
    }

    @Override
    public void e(String err) {
        if (ASRLogger.isDebug()) {
            Log.e(TAG, err);
        }
    }

}
