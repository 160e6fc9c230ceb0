/*
 * Forwards logging calls to the FileLog that FileLogFactory returns for one fixed tag. That
 * FileLog is fetched again on every call rather than cached. The class keeps no state and cannot
 * be instantiated.
 */
package com.elmelix.unite.comui.utils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;

public class ComuiLogUtils {

    private static final String TAG = "ComuiLogUtils";

    private ComuiLogUtils() {

    }

    public static FileLog getFileLog() {
        return FileLogFactory.get(TAG);
    }

    public static void v(String msg, Object... args) {
        getFileLog().v(msg, args);
    }

    public static void d(String msg, Object... args) {
        getFileLog().d(msg, args);
    }

    public static void w(String msg, Object... args) {
        getFileLog().w(msg, args);
    }

    public static void e(String msg, Object... args) {
        getFileLog().e(msg, args);
    }

    public static void e(Throwable throwable, String errorMsg, Object... objects) {
        getFileLog().e(throwable, errorMsg, objects);
    }

    public static void logWithCaller(String errorMsg, Object... objects) {
        getFileLog().logWithCaller(null, 4, errorMsg, objects);
    }

    public static void e(Throwable throwable) {
        // The throwable's message becomes the log text, so throwable must not be null because
        // getMessage is called on it.
        getFileLog().e(throwable, throwable.getMessage());
    }
}
