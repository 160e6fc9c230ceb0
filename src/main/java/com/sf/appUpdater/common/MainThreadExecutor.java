package com.sf.appUpdater.common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * 在主线程执行
 */
public class MainThreadExecutor implements Executor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
