/* Stand-in for React Native's bridge (old architecture): no JavaScript runs here; see CatalystInstanceImpl. */
package com.facebook.react.bridge;

import com.facebook.react.bridge.queue.ReactQueueConfiguration;

import java.util.Collection;

public interface CatalystInstance {
    ReactQueueConfiguration getReactQueueConfiguration();

    <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface);

    <T extends NativeModule> boolean hasNativeModule(Class<T> nativeModuleInterface);

    <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface);

    NativeModule getNativeModule(String moduleName);

    Collection<NativeModule> getNativeModules();

    void destroy();

    boolean isDestroyed();
}
