package com.sf.appUpdater.utils;

import android.os.Looper;

/**
 * 线程判断
 */
public class ThreadUtils {
    public static boolean isInMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
