package com.sf.download.net;

/** Why a download failed: HTTP status (0 when none came) and message. */
public class NdError extends Exception {

    private final int mCode;

    public NdError(int code, String message) {
        super(message);
        mCode = code;
    }

    public NdError(String message, Throwable cause) {
        super(message, cause);
        mCode = 0;
    }

    public int getCode() {
        return mCode;
    }
}
