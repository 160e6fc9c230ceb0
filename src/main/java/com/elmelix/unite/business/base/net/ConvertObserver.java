/*
 * Rx Observer adapter that sends each item to onSuccess and turns every error into an
 * AppDataException. Null errors and other throwable types get code "-1". Completion is ignored,
 * and subclasses still implement onSubscribe.
 */
package com.elmelix.unite.business.base.net;

import com.elmelix.unite.business.exception.AppDataException;

import io.reactivex.Observer;

public abstract class ConvertObserver<T> implements Observer<T> {
    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    /**
     * Because the argument's static type is AppDataException, each call below picks the abstract
     * overload, not this method again.
     */
    @Override
    public void onError(Throwable e) {
        if (e == null) {
            onError(new AppDataException("-1", "e == null"));
        } else if (e instanceof AppDataException) {
            onError((AppDataException) e);
        } else {
            // A non-AppDataException keeps only its localized message, so its type and stack trace
            // are lost.
            onError(new AppDataException("-1", e.getLocalizedMessage()));
        }
    }

    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(T t);

    public abstract void onError(AppDataException e);
}
