package com.elmelix.plugin.core.proxy;

import java.lang.reflect.Method;

/**
 * 被代理方法的拦截：beforeInvoke 返回非 null 时直接作为结果，不再调用原方法
 */
public class MethodDelegate {

    public Object beforeInvoke(Object receiver, Method method, Object[] args) {
        return null;
    }

    public Object afterInvoke(Object receiver, Method method, Object[] args, Object beforeInvoke, Object invokeResult) {
        return invokeResult;
    }
}
