/*
 * Runs a Runnable either on the main thread through a Handler bound to the main Looper or on
 * RxJava's io scheduler.
 */
package com.sf.appManager.ops.utils;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class ThreadUtils {

    private static Handler mHandler = new Handler(Looper.getMainLooper());

    public static void execFunMain(Runnable runnable) {
        // post returns at once, so the task runs later even when called from the main thread.
        mHandler.post(runnable);
    }



    public static void execFunAsync(Runnable runnable) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                runnable.run();
                // The empty string only drives the stream to completion. The subscribe call has no
                // error handler, so an exception from the runnable goes to RxJavaPlugins.onError.
                emitter.onNext("");
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .subscribe();
    }
}
