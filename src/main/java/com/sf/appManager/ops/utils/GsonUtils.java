package com.sf.appManager.ops.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** JSON of open-ops' requests and stored configs. */
public final class GsonUtils {

    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static <T> T json2Bean(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> List<T> json2Array(String json, Class<T> clazz) {
        List<T> list = GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
        return list == null ? new ArrayList<T>() : list;
    }

    public static String bean2Json(Object bean) {
        return GSON.toJson(bean);
    }

    public static <T> String array2Json(List<T> list) {
        return GSON.toJson(list);
    }

    public static Map<String, Object> json2MapObj(String json) {
        return GSON.fromJson(json, new TypeToken<Map<String, Object>>() { }.getType());
    }

    public static String mapObj2Json(Map<String, Object> map) {
        return GSON.toJson(map);
    }
}
