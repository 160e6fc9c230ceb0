package com.sf.download.net;

/** Progress and outcome of one download; called on the main thread. */
public abstract class NdListener {

    /** response is the downloaded {@link java.io.File}. */
    public abstract void onSuccess(Object response);

    public void onProgressChange(long loadLength, long length) {
    }

    public void onCancel() {
    }

    public void onError(NdError error) {
    }
}
