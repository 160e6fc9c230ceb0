package com.elmelix.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程工具：线程池、主线程 Handler 与一个后台 HandlerThread
 */
public class ThreadUtils {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());
    private static volatile Handler sBackHandler;

    private static Handler backHandler() {
        if (sBackHandler == null) {
            synchronized (ThreadUtils.class) {
                if (sBackHandler == null) {
                    HandlerThread thread = new HandlerThread("ThreadUtils-back");
                    thread.start();
                    sBackHandler = new Handler(thread.getLooper());
                }
            }
        }
        return sBackHandler;
    }

    /** 在线程池中执行 */
    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    /** 在主线程执行；已在主线程时直接执行 */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            UI_HANDLER.post(runnable);
        }
    }

    /** 延迟在主线程执行 */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        UI_HANDLER.postDelayed(runnable, delayMillis);
    }

    /** 在后台线程依次执行 */
    public static void runOnBackThread(Runnable runnable) {
        backHandler().post(runnable);
    }

    public static void postBackThreadDelayed(Runnable runnable, long delayMillis) {
        backHandler().postDelayed(runnable, delayMillis);
    }

    public static void removeBackThreadRunnable(Runnable runnable) {
        backHandler().removeCallbacks(runnable);
    }
}
