/*
 * Process-wide singleton SchedulerProvider whose scheduler is RxJava's Android main-thread
 * scheduler, so work given to it runs on the UI thread.
 */
package com.cyrabex.qtsdk.ui;

import com.cyrabex.qtsdk.executor.SchedulerProvider;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MainSchedulerProvider implements SchedulerProvider {

    /**
     * Created eagerly; the private constructor keeps this the only instance.
     */
    private static final MainSchedulerProvider INSTANCE = new MainSchedulerProvider();

    private MainSchedulerProvider() {
    }

    public static MainSchedulerProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public Scheduler getScheduler() {
        return AndroidSchedulers.mainThread();
    }
}
