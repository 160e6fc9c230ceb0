package com.elmelix.unite.artemis.callback;

/**
 * 异步任务的结果回调
 */
public interface OffLineThreadCallBack<T> {

    void success(T t);

    void error(Throwable e);

    void onCompleted();
}
