package com.solrodor.sdk_login.net;

/**
 * Result of a SIM one-key step: success, a failure answered by the SIM SDK, or an exception.
 */
public interface SimcardReply<S, F> {
    void onSuccess(S s);

    void onFailed(F f);

    void onError(Exception e);
}
