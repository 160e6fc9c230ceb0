/*
 * Converts an object to a JSON string by calling the public getter that matches each of its
 * declared fields, and parses a flat JSON object string into a map of strings. toJson relies on
 * getFieldValue, which builds the getter name with toGetterName and confirms it with hasMethod
 * before invoking it by reflection.
 */
package com.sf.network.info;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtil {

    public static String toJson(Object object) {
        JSONObject json = new JSONObject();
        Field[] fields = object.getClass().getDeclaredFields();
        // Only fields declared on the object's own class are visited, not inherited ones; an
        // exception while reading one field just skips that field.
        for (int i = 0, len = fields.length; i < len; i++) { // 遍历所有属性
            Field field = fields[i];
            try {
                Object o = getFieldValue(object, field);

                String name = field.getName();
                // A field without a getter yields null, and JSONObject.put with a null value
                // leaves the key out.
                json.put(name, o);
            } catch (Exception e) {
                continue;
            }
        }

        return json.toString();
    }

    private static Object getFieldValue(Object obj, Field field) throws Exception {
        Object result = null;
        Class<?> clazz = obj.getClass();
        field.getType().getSimpleName(); // 获取属性的类型
        Method[] methods = clazz.getDeclaredMethods(); // 获得对象的所有方法
        String fieldGetMet = toGetterName(field.getName()); // 获取getter方法的名字
        // The name only has to appear among the declared methods, but getMethod then requires a
        // public one; a non-public getter makes getMethod throw, and toJson skips the field.
        if (hasMethod(methods, fieldGetMet)) {
            Method fieldGetMethod = clazz.getMethod(fieldGetMet);// 获取getter方法
            result = fieldGetMethod.invoke(obj);// 执行getter方法获取值
        }
        return result;
    }

    private static String toGetterName(String name) {
        if (name == null || "".equals(name)) {
            return null;
        }
        // Upper-cases only the first letter, for example "sdkInt" becomes "getSdkInt".
        return "get" + name.substring(0, 1).toUpperCase() + name.substring(1);
    }

    private static boolean hasMethod(Method[] methods, String fieldGetMet) {
        for (Method method : methods) {
            String methodName = method.getName();
            if (fieldGetMet.equals(methodName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null for empty input or for text that is not a JSON object; each value is stored via
     * toString, so the number 5 becomes "5" and nested objects or arrays become their JSON text.
     */
    public static Map<String, String> parseToMap(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(content);
            Iterator<String> iterator = jsonObject.keys();
            Map<String, String> map = new HashMap<String, String>();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String v = jsonObject.get(key).toString();
                map.put(key, v);
            }
            return map;
        } catch (JSONException e) {
        }
        return null;
    }
}
