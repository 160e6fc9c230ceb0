package com.elmelix.unite.business.utils;

import android.os.Handler;
import android.os.Looper;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * RxJava 1 线程切换：io 线程执行，主线程回调
 */
public class RxUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Scheduler MAIN_THREAD = Schedulers.from(MAIN::post);

    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(MAIN_THREAD);
    }
}
