/*
 * Static logging facade that hands every level method to the file log registered under the tag
 * "crash". The log is fetched from FileLogFactory on each call rather than held in a field, and
 * the private constructor leaves static calls as the only use.
 */
package com.elmelix.next.utils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;

public class CrashLogUtils {

    private static final String TAG = "crash";

    private CrashLogUtils() {

    }

    public static FileLog getFileLog() {
        // A fresh factory lookup per call, so every method below writes to whatever log the
        // factory holds for "crash" at that moment.
        return FileLogFactory.get(TAG);
    }

    public static void v(String anyFormatContent, Object... args) {
        getFileLog().v(anyFormatContent, args);
    }

    public static void d(String anyFormatContent, Object... args) {
        getFileLog().d(anyFormatContent, args);
    }

    public static void w(String anyFormatContent, Object... args) {
        getFileLog().w(anyFormatContent, args);
    }

    public static void e(String anyFormatContent, Object... args) {
        getFileLog().e(anyFormatContent, args);
    }

    public static void e(Throwable t, String anyFormatContent, Object... args) {
        getFileLog().e(t, anyFormatContent, args);
    }

    /**
     * 打印时候引入的调用者所在的行号
     */
    public static void logWithCaller(Throwable t, int callerLevel, String anyFormatContent, Object... args) {
        // callerLevel is passed through unchanged; the FileLog decides which stack frame it
        // selects.
        getFileLog().logWithCaller(t, callerLevel, anyFormatContent, args);
    }
}
