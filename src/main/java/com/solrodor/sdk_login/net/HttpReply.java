package com.solrodor.sdk_login.net;

/**
 * Result of one login-service request: the parsed reply, or the exception that ended it.
 */
public interface HttpReply<T> {
    void onFinished(T t);

    void onError(Exception e);
}
