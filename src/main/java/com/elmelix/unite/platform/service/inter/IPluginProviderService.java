package com.elmelix.unite.platform.service.inter;

import com.elmelix.platform.Callback;

/**
 * 宿主向插件提供的服务，在 SystemServiceRegistry 中按服务名注册
 */
public interface IPluginProviderService {

    void doFun(String serviceFun, Callback callback, String param);
}
