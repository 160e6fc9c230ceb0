package com.solrodor.sdk_login.net;

/**
 * Result of a phone-login step: success, a failure answered by the server, or an exception.
 */
public interface PhoneLoginReply<S, F> {
    void onSuccess(S s);

    void onFailed(F f);

    void onError(Exception e);
}
