package com.elmelix.unite.business.base;

/**
 * 网络请求回调
 */
public interface ICallBack {

    void onSuccess(int taskId, String result);

    void onFailed(int taskId, String errorCode, String errorMsg);
}
