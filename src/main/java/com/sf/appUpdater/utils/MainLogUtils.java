/*
 * Thin wrapper over android.util.Log in which the first argument becomes the tag and the remaining
 * arguments are logged together as one array string.
 */
package com.sf.appUpdater.utils;

import android.util.Log;

import java.util.Arrays;

/**
 * 日志工具，首个参数作为日志 tag
 */
public class MainLogUtils {
    private MainLogUtils(){

    }

    private static final String TAG = "main_module";

    public static void v(String callerPattern, Object... args) {
    }

    public static void i(String callerPattern, Object... args) {
        // Arrays.toString formats the varargs, so i("UPD", 3, "ok") logs [3, ok] under tag UPD,
        // and a call with no extra arguments logs [].
        Log.i(callerPattern, Arrays.toString(args));
    }

    public static void d(String callerPattern, Object... args) {
        Log.d(callerPattern, Arrays.toString(args));
    }

    public static void w(String callerPattern, Object... args) {
        Log.w(callerPattern, Arrays.toString(args));
    }

    public static void e(String callerPattern, Object... args) {
        Log.e(callerPattern, Arrays.toString(args));
    }

    public static void e(Throwable throwable, String callerPattern, Object... args) {
    }

    public static void logWithCaller(Throwable throwable, int level, String callerPattern, Object... args) {
    }

    public static void e(Throwable throwable) {
    }
}
