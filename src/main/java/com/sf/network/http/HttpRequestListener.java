package com.sf.network.http;

/**
 * Result of an {@link HttpRequestTask}. onSuccess returns whether the caller accepted the response;
 * false drops the cached copy.
 */
public interface HttpRequestListener {

    boolean onSuccess(int taskId, String response);

    void onFailed(int taskId, int errorCode, String msg);
}
