package com.cyrabex.qtsdk.usecase;

import io.reactivex.observers.DisposableObserver;

/**
 * 业务结果观察者。
 *
 * Errors are printed via {@link #onError(Throwable)}.
 *
 */

public class ResultObserver<T> extends DisposableObserver<T> {
    @Override public void onNext(T value) {
    }

    /**
     * Subclasses that override onComplete or onError must call super, or onFinally will not run.
     */
    @Override public void onComplete() {
        onFinally();
    }

    @Override public void onError(Throwable throwable) {
        throwable.printStackTrace();
        onFinally();
    }

    /**
     * Notified at the end of this observer, after either onComplete or onError.
     */
    public void onFinally() {
    }
}
