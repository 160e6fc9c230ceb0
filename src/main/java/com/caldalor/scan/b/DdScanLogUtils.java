package com.caldalor.scan.b;

import android.util.Log;

/**
 * Log helper of the scan module, tag "DdScan".
 */
public class DdScanLogUtils {
    private static final String TAG = "DdScan";

    public static void e(String msg, Throwable throwable) {
        Log.e(TAG, msg, throwable);
    }
}
