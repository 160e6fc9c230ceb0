package com.elmelix.plugin.core.proxy;

import java.lang.reflect.Proxy;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 为对象的全部接口创建动态代理，调用经由 MethodProxy
 */
public class ProxyUtil {

    public static Object createProxy(Object target, MethodProxy methodProxy) {
        if (target == null) {
            return null;
        }
        methodProxy.setTarget(target);
        Set<Class<?>> interfaces = new LinkedHashSet<>();
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Class<?> i : c.getInterfaces()) {
                interfaces.add(i);
            }
        }
        return Proxy.newProxyInstance(target.getClass().getClassLoader(),
                interfaces.toArray(new Class<?>[0]), methodProxy);
    }
}
