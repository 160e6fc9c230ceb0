/*
 * Exposes an RxJava detection call that first resolves an initialization flag on the io scheduler
 * and then emits one result. detect chains init and turns whatever flag it emits into a success
 * result with an empty message, and release resets the flag so the next init takes the deferred
 * path.
 */
package com.elmelix.next.vision;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class HelmetDetectorModel {

    @SuppressLint("CheckResult")
    public Observable<HelmetDetectorResult> detect(Context context, Bitmap bitmap) {
        return init(context).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .flatMap(init -> Observable.just(new HelmetDetectorResult(true, "")));
    }

    /**
     * Null means unresolved; a true or false value is emitted by init directly. release is the
     * only writer in this class.
     */
    private volatile Boolean isInitSuccess;

    @SuppressLint("CheckResult")
    private Observable<Boolean> init(Context context) {
        if (isInitSuccess == null) {
            // Runs only at subscription, so the field is checked again then; if it is still null,
            // false is emitted.
            return Observable.fromCallable(() -> {
                if (isInitSuccess != null) {
                    return isInitSuccess;
                }

                return false;
            }).subscribeOn(Schedulers.io());
        } else {
            return Observable.just(isInitSuccess).subscribeOn(Schedulers.io());
        }
    }

    public void release() {
        isInitSuccess = null;
    }

    public static class HelmetDetectorResult {
        public String msg;
        public boolean success;

        public HelmetDetectorResult(boolean success, String msg) {
            this.msg = msg;
            this.success = success;
        }
    }
}
