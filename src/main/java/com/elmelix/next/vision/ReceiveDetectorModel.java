/*
 * Same flow as the helmet model: detect subscribes to init on the io scheduler and maps any
 * emitted flag to a success result with an empty message, and release clears the cached flag.
 */
package com.elmelix.next.vision;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class ReceiveDetectorModel {

    @SuppressLint("CheckResult")
    public Observable<HelmetDetectorResult> detect(Context context, Bitmap bitmap) {
        return init(context).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .flatMap(init -> Observable.just(new HelmetDetectorResult(true, "")));
    }

    private volatile Boolean isInitSuccess;

    @SuppressLint("CheckResult")
    private Observable<Boolean> init(Context context) {
        if (isInitSuccess == null) {
            // Unlike the helmet model, this callable does not re-check the field and emits false
            // whenever the field was null when init was called.
            return Observable.fromCallable(() -> {
                return false;
            }).subscribeOn(Schedulers.io());
        } else {
            return Observable.just(isInitSuccess).subscribeOn(Schedulers.io());
        }
    }

    public void release() {
        isInitSuccess = null;
    }

    /**
     * A separate nested type from the helmet model's result class of the same name, so the two are
     * not interchangeable.
     */
    public static class HelmetDetectorResult {
        public String msg;
        public boolean success;

        public HelmetDetectorResult(boolean success, String msg) {
            this.msg = msg;
            this.success = success;
        }
    }
}
