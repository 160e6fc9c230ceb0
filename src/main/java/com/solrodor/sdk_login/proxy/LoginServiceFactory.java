/*
 * Hands out one dynamic proxy per interface, each backed by a LoginInvocationHandler for that
 * interface and cached in serviceMap, so repeated calls return the same object. The map is read
 * and filled under its own lock, and passing a class rather than an interface throws
 * IllegalArgumentException.
 */
package com.solrodor.sdk_login.proxy;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public final class LoginServiceFactory {
    private LoginServiceFactory() {
    }

    private static final Map<Class<?>, Object> serviceMap = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> T getServiceIml(final Class<T> tClass) {
        if (!tClass.isInterface()) {
            throw new IllegalArgumentException("only accept interface: " + tClass);
        }
        synchronized (serviceMap) {
            Object object = serviceMap.get(tClass);
            if (object == null) {
                object = Proxy.newProxyInstance(tClass.getClassLoader(), new Class<?>[]{tClass}, new LoginInvocationHandler(tClass));
                serviceMap.put(tClass, object);
            }
            return (T) object;
        }
    }


}
