package com.sf.network.http.error;

/** A network failure: 11 weak network, 12 no network, anything else a bad network. */
public class NetErrorException extends Exception {

    private final int mErrorCode;

    public NetErrorException(int errorCode, String message) {
        super(message);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
