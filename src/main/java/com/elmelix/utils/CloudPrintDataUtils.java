package com.elmelix.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class CloudPrintDataUtils {

    /**
     * Json 转 Object
     * @param result Json字符串
     * @param clazz  类名
     */
    public static <T> T json2Bean(String  result, Class<T> clazz) {
        return JSONObject.parseObject(result,clazz);
    }

    /**
     * Json 转 List
     * @param result Json字符串
     * @param clazz  类名
     */
    public static <T> List<T> json2Array(String  result, Class<T> clazz) {
        return JSONObject.parseArray(result,clazz);
    }

    /**
     * Object 转 json
     * @param obj 要转换的对象
     */
    public static String bean2Json(Object obj) {
        return JSONObject.toJSONString(obj);
    }

    /**
     * json 转换成HashMap
     * @param result
     * @return
     * @throws JSONException
     */
    public static HashMap<String, Object> jsonToObjectHashMap(String result) throws JSONException {
        // Parsing with org.json first makes malformed text fail with JSONException before fastjson
        // sees the re-serialized copy.
        org.json.JSONObject jsonObject = new org.json.JSONObject(result);
        HashMap<String, Object> map = JSON.parseObject(jsonObject.toString(),HashMap.class);
        // Never returns null, so callers can use the map directly.
        return map == null ? new HashMap<>() : map;
    }

    /**
     * 把Map<String, Object>转成JSon 字符串
     * @param result Map 对象
     */
    public static String mapObj2Json(Map<String, Object> result) {
        // A null map gives an empty string rather than the text "null".
        if (result == null) {
            return "";
        }
        return bean2Json(result);
    }
}
