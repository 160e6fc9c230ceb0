/*
 * Implements ILog by forwarding each call to Android's Log under one fixed tag, with throwables
 * logged at error level.
 */
package com.elmelix.speed.log;

import android.util.Log;

public class DefaultLog implements ILog {

    private static final String TAG = "SpeedDetectorSDK";

    @Override
    public void d(String msg) {
        Log.d(TAG, msg);
    }

    @Override
    public void e(String msg) {
        Log.e(TAG, msg);
    }

    @Override
    public void e(Throwable throwable) {
        Log.e(TAG, "error", throwable);
    }
}
