package com.elmelix.unite.business.utils;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * 请求体编码
 */
public class HttpUtils {

    private static final Gson GSON = new Gson();

    /**
     * 参数 map 编成 JSON 的 UTF-8 字节；null 为 "{}"
     */
    public static byte[] map2bytes(Map<String, ?> params) {
        String json = params == null ? "{}" : GSON.toJson(params);
        return json.getBytes(StandardCharsets.UTF_8);
    }
}
