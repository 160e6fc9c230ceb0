package com.solrodor.sdk_login.proxy;

import com.solrodor.sdk_login.service.LoginService;
import com.solrodor.sdk_login.service.impl.LoginServiceImpl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Behind every proxy that LoginServiceFactory hands out: calls go to the one implementation of
 * the requested service interface.
 */
public class LoginInvocationHandler implements InvocationHandler {
    private static LoginServiceImpl loginService;

    private final Object target;

    public LoginInvocationHandler(Class<?> service) {
        if (service != LoginService.class) {
            throw new IllegalArgumentException("no implementation of " + service);
        }
        target = getLoginService();
    }

    /** The implementation behind every LoginService proxy. */
    public static synchronized LoginServiceImpl getLoginService() {
        if (loginService == null) {
            loginService = new LoginServiceImpl();
        }
        return loginService;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    return "LoginService proxy of " + target;
            }
        }
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
