/*
 * Defines an InvocationHandler that logs before and after forwarding each call to a wrapped object
 * by reflection. jsTouchDispatchInject builds one of these handlers around the given
 * ReactInstanceManager.
 */
package com.elmelix.unite.digitalplatform.rim.fyio.util;

import com.facebook.react.ReactInstanceManager;
import com.elmelix.unite.comui.utils.LogUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class Fyio {

    /**
     * ReactInstanceManager是RN的管理类
     *
     * @param reactInstanceManager
     */
    public static void jsTouchDispatchInject(ReactInstanceManager reactInstanceManager) {

        InvocationHandler handler = new ReactInstanceManagerProxy(reactInstanceManager);

        Object object = reactInstanceManager.getClass();
    }

    /**
     * 代理实现类
     */
    public static class ReactInstanceManagerProxy implements InvocationHandler{

        /**
         * Calls are forwarded to this target rather than to the proxy argument, since calling the
         * proxy would re-enter invoke.
         */
        private Object obj;

        public ReactInstanceManagerProxy(Object obj) {
            this.obj = obj;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            LogUtils.d("before");
            // Method.invoke wraps an exception thrown by the target in InvocationTargetException,
            // and this method lets that wrapper propagate.
            Object result = method.invoke(obj, args);
            LogUtils.d("after");
            return result;

        }
    }

}
