/*
 * Stand-in for the map SDK's SDKLogHandler, which reports caught exceptions to the SDK's log
 * service (not rebuilt): they go to the Android log.
 */
package com.melravan.api.mapcore.util;

import android.content.Context;
import android.util.Log;

public class SDKLogHandler {
    private static volatile SDKInfo sdkInfo;

    public static void init(Context context, SDKInfo info) {
        sdkInfo = info;
    }

    public static void exception(Throwable e, String className, String method) {
        Log.w("SDKLogHandler", className + "." + method + (sdkInfo != null ? " (" + sdkInfo.getVersion() + ")" : ""), e);
    }

    public static void colseLogThread() {
        sdkInfo = null;
    }
}
