/* Stand-in for the NetEase IM (NIM) client SDK: own code written from the callers in com.elmelix.sfchat. */
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * The outcome of a service call. The call's work is already done; the callback is delivered on the main
 * thread, as the SDK does.
 */
public class InvocationFuture<T> {

    private final T result;
    private final int code;
    private final Throwable exception;

    private InvocationFuture(T result, int code, Throwable exception) {
        this.result = result;
        this.code = code;
        this.exception = exception;
    }

    static <T> InvocationFuture<T> success(T result) {
        return new InvocationFuture<>(result, ResponseCode.RES_SUCCESS, null);
    }

    static <T> InvocationFuture<T> failed(int code) {
        return new InvocationFuture<>(null, code, null);
    }

    static <T> InvocationFuture<T> exception(Throwable e) {
        return new InvocationFuture<>(null, ResponseCode.RES_EXCEPTION, e);
    }

    public void setCallback(final RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (exception != null) {
                callback.onException(exception);
            } else if (code == ResponseCode.RES_SUCCESS) {
                callback.onSuccess(result);
            } else {
                callback.onFailed(code);
            }
        });
    }
}
