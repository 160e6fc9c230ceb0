/* Stand-in for React Native's bridge (old architecture): no JavaScript runs here; see CatalystInstanceImpl. */
package com.facebook.react.bridge;

import javax.annotation.Nullable;

/** Settles once: the value goes to the resolve callback, an error map {code, message} to the reject one. */
public class PromiseImpl implements Promise {
    private static final String DEFAULT_ERROR = "EUNSPECIFIED";

    private @Nullable Callback mResolve;
    private @Nullable Callback mReject;

    public PromiseImpl(@Nullable Callback resolve, @Nullable Callback reject) {
        mResolve = resolve;
        mReject = reject;
    }

    @Override
    public void resolve(@Nullable Object value) {
        if (mResolve != null) {
            mResolve.invoke(value);
        }
        mResolve = null;
        mReject = null;
    }

    @Override
    public void reject(String code, String message) {
        reject(code, message, null);
    }

    @Override
    public void reject(String code, Throwable throwable) {
        reject(code, throwable == null ? null : throwable.getMessage(), throwable);
    }

    @Override
    public void reject(String code, String message, @Nullable Throwable throwable) {
        if (mReject != null) {
            WritableNativeMap error = new WritableNativeMap();
            error.putString("code", code == null ? DEFAULT_ERROR : code);
            error.putString("message", message);
            mReject.invoke(error);
        }
        mResolve = null;
        mReject = null;
    }

    @Override
    public void reject(Throwable throwable) {
        reject(DEFAULT_ERROR, throwable == null ? null : throwable.getMessage(), throwable);
    }

    @Override
    @Deprecated
    public void reject(String message) {
        reject(DEFAULT_ERROR, message, null);
    }
}
