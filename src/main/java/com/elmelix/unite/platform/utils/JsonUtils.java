package com.elmelix.unite.platform.utils;

import com.google.gson.Gson;

/**
 * 插件服务请求与响应的 JSON 转换
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T json2Bean(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static String bean2Json(Object bean) {
        return GSON.toJson(bean);
    }
}
