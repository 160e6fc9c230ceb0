package com.sf.appManager.ops.biz;

/** Answer of an ops request: the server's version and configs, or an error code. */
public interface OnHttpsRequestCallback {

    void onSuccess(String version, String result);

    void OnFail(int code, String err);
}
