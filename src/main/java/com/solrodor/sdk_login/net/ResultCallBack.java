package com.solrodor.sdk_login.net;

import okhttp3.Request;

/**
 * Callback of OkHttpTask, called on the main thread.
 */
public interface ResultCallBack {
    void onError(Request request, Exception e);

    void onResponse(String response);
}
