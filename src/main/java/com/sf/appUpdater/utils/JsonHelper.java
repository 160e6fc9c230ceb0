package com.sf.appUpdater.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * JSON转换
 */
public class JsonHelper {
    private static final Gson GSON = new Gson();

    /** 解析失败时返回null */
    public static <T> T deserialize(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            MainLogUtils.e(e);
            return null;
        }
    }
}
