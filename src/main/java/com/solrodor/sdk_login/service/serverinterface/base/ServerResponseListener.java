package com.solrodor.sdk_login.service.serverinterface.base;

/**
 * Hands a wrapper's raw reply (or its failure) back to LoginServiceImpl.
 */
public interface ServerResponseListener {
    void onError(Exception e);

    void onSuccess(String response);
}
