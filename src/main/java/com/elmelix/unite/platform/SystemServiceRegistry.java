/*
 * Keeps a static map from service name to IPluginProviderService. registerService adds entries,
 * and getSystemService, which ServiceDispatcher uses, returns the service for a name or null.
 * Registering a name again replaces the earlier service.
 */
package com.elmelix.unite.platform;

import android.content.Context;

import com.elmelix.unite.platform.service.inter.IPluginProviderService;

import java.util.HashMap;

/**
 * 服务注册中心.
 */

public final class SystemServiceRegistry {

    //服务节点
    private final static HashMap<String, IPluginProviderService> SYSTEM_SERVICE_FETCHERS = new HashMap<>();
    //服务缓存
    private final static HashMap<String, Object> mServiceCache = new HashMap<String, Object>();
    private static final String TAG = "SystemServiceRegistry";

    private SystemServiceRegistry(){}

    public static IPluginProviderService getSystemService(Context ctx, String name){
        IPluginProviderService fetcher = SYSTEM_SERVICE_FETCHERS.get(name);
        return fetcher != null ? fetcher : null;
    }

    /**
     * A service must be registered before a request naming it arrives, or the dispatcher finds
     * null.
     */
    public static <T> void registerService(String serviceName, IPluginProviderService service) {
        SYSTEM_SERVICE_FETCHERS.put(serviceName, service);
    }


}
