package com.sf.network.http;

/** An {@link HttpRequestListener} that also takes the cached copy of a response. */
public interface HttpRequestCacheListener extends HttpRequestListener {

    void onCacheSuccess(int taskId, String response);
}
