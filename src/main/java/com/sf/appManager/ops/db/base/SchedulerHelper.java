package com.sf.appManager.ops.db.base;

import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Database work runs on the io scheduler; its result comes back on the main thread. */
public final class SchedulerHelper {

    private SchedulerHelper() {
    }

    public static <T> SingleTransformer<T, T> applySingleSchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
