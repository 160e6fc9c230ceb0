package com.elmelix.unite.bridge;

/**
 * 组件接收宿主注册的回调
 */
public interface IComModuleCallback {

    void registerCallback(IDataCallback callback);

    void unregisterCallback(IDataCallback callback);
}
