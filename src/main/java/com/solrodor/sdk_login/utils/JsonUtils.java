package com.solrodor.sdk_login.utils;

import com.google.gson.Gson;

/**
 * Gson (de)serialisation of the request and reply beans.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String serialize(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T deserialize(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
