/*
 * Stand-in for the map SDK's LogManager: the SDK's own run log, written to the Android log.
 */
package com.melravan.api.mapcore.util;

import android.util.Log;

public class LogManager {
    public static final String productInfo = "mapsdk";

    public static void writeLog(String tag, String message, int level) {
        Log.println(level >= 113 ? Log.INFO : level == 112 ? Log.ERROR : Log.DEBUG, tag, message);
    }
}
