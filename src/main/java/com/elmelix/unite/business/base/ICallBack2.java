package com.elmelix.unite.business.base;

import java.util.List;

/**
 * 网络请求回调，失败时带服务端返回的参数
 */
public interface ICallBack2 {

    void onSuccess(int taskId, String result);

    void onFailed(int taskId, String errorCode, String errorMsg, List<String> params);
}
