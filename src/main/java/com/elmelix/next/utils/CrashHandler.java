package com.elmelix.next.utils;

import android.content.Context;

/**
 * Records every uncaught exception in the "crash" file log, then hands it on to the handler that was
 * installed before (the platform's, which ends the process).
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();

    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void initCrashHandlerException(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            CrashLogUtils.e(throwable, "uncaught exception in thread %s", thread.getName());
        } catch (Throwable ignored) {
            // the log itself failed: the crash still goes on to the default handler
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, throwable);
        }
    }
}
