package com.elmelix.plugin.core.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 按方法名拦截被代理对象的调用；子类在 sMethods 中登记要拦截的方法
 */
public class MethodProxy implements InvocationHandler {

    protected static final Map<String, MethodDelegate> sMethods = new ConcurrentHashMap<>();

    private Object target;

    void setTarget(Object target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        MethodDelegate delegate = sMethods.get(method.getName());
        Object before = null;
        if (delegate != null) {
            before = delegate.beforeInvoke(target, method, args);
            if (before != null) {
                return before;
            }
        }
        Object result;
        try {
            method.setAccessible(true);
            result = method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        return delegate == null ? result : delegate.afterInvoke(target, method, args, before, result);
    }
}
