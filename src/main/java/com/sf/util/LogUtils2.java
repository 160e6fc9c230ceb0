/*
 * Sends error and debug messages with format arguments to SfLog under the fixed tag "LogUtils".
 */
package com.sf.util;

import com.sf.mars.xlog.SfLog;

public class LogUtils2 {

    public static void logError(Throwable ex, String msg, Object... args) {
        SfLog.printErrStackTrace("LogUtils", ex, msg, args);
    }

    public static void logDebug(String msg, Object... args) {
        SfLog.d("LogUtils", msg, args);
    }
}
