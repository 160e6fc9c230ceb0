package com.elmelix.plugin.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 反射读写字段与调用方法；失败时返回 null 或什么都不做
 */
public class RefInvoker {

    private static Class<?> forName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static Object invokeMethod(Object target, String className, String methodName,
                                      Class<?>[] paramTypes, Object[] args) {
        Class<?> clazz = forName(className);
        if (clazz == null) {
            return null;
        }
        try {
            Method method = clazz.getDeclaredMethod(methodName, paramTypes == null ? new Class<?>[0] : paramTypes);
            method.setAccessible(true);
            return method.invoke(target, args == null ? new Object[0] : args);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    public static void setField(Object target, String className, String fieldName, Object value) {
        Class<?> clazz = forName(className);
        if (clazz != null) {
            setField(target, clazz, fieldName, value);
        }
    }

    public static void setField(Object target, Class<?> clazz, String fieldName, Object value) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException | RuntimeException ignored) {
        }
    }
}
