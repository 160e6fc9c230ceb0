package com.sf.appUpdater.common.okhttp;

/**
 * OkHttpManager.enqueue 的结果回调（主线程）
 */
public interface Callback {
    void onFailure(Exception e);

    void onResponse(String responseBody);
}
