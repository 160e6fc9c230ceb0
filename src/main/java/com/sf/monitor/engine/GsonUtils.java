/*
 * JSON helpers built on one shared Gson with HTML escaping turned off; the list-to-string methods
 * use fastjson instead. In this package AddressCacheEngine writes address lists with array2Json
 * and reads them back with json2Array(String, Class). Several methods build a fresh default Gson
 * per call, so their output does not share the shared instance's escaping setting.
 */
package com.sf.monitor.engine;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GsonUtils {

    /**
     * A single static instance is reused because Gson objects are thread-safe.
     */
    static Gson gson;

    static {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gson = gsonBuilder.disableHtmlEscaping().create();
    }

    public GsonUtils() {
    }

    /**
     * json字符串转成javaBean
     *
     * @param str json字符串
     * @param clz 实体类
     */
    public static <T> T json2Bean(String str, Class<T> clz) {
        return gson.fromJson(str, clz);
    }

    /**
     * json字符串转成javaBean列表
     *
     * @param str json字符串
     * @param clz 实体类
     */
    public static <T> List<T> json2Array(String str, Class<T> clz) {
        // Accepts either one object or an array: "{...}" gives a one-element list and "[a,b]"
        // gives two. An empty or null string, or a primitive, gives an empty list, while malformed
        // text throws from parse.
        List<T> lBean = new ArrayList<T>();
        JsonParser parser = new JsonParser();
        if (!TextUtils.isEmpty(str)) {
            JsonElement el = parser.parse(str);
            if (el.isJsonObject()) { //很多情况下服务器是方法数据对象的时候，用户遍历时候需要多做一步判断
                T t = gson.fromJson(el, clz);
                lBean.add(t);
            } else if (el.isJsonArray()) {
                for (JsonElement e : el.getAsJsonArray()) {
                    T t = gson.fromJson(e, clz);
                    lBean.add(t);
                }
            }
        }
        return lBean;
    }

    /**
     * 返回单实体json字符串
     */
    public static String bean2Json(Object t) {
        return gson.toJson(t);
    }

    public static <T> String array2Json(List<T> t) {
        // Uses fastjson, not Gson, so the output follows fastjson's serialization rules.
        return JSON.toJSONString(t);
    }

    public static <T> String array2Json(List<T> t, Class<T> clazz) {
        // The class argument is ignored; the output is the same as the one-argument overload.
        return JSON.toJSONString(t);
    }

    public static <T> List<T> json2Array(String str, TypeToken<List<T>> tokenT2) {
        // Gson returns null for null input, so this can return null rather than an empty list.
        return gson.fromJson(str, tokenT2.getType());
    }

    public static HashMap<String, Object> jsonToObjectHashMap(String str) {
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        HashMap<String, Object> rstMap = gson.fromJson(str, type);
        // Gson yields null for null input; it is replaced with an empty map so callers never
        // receive null.
        if (rstMap == null) {
            rstMap = new HashMap<>();
        }
        return rstMap;
    }

    public static HashMap<String, String> jsonToStringHashMap(String str) {
        Type type = new TypeToken<HashMap<String, String>>() {
        }.getType();
        HashMap<String, String> rstMap = gson.fromJson(str, type);
        if (rstMap == null) {
            rstMap = new HashMap<>();
        }
        return rstMap;
    }

    public static <T> String arrayToJson(List<T> list, Class<T> clazz) {
        return JSON.toJSONString(list);
    }

    public static String objectMap2Json(Map<String, Object> map) {
        return gson.toJson(map);
    }

    public static String stringMap2Json(Map<String, String> map) {
        return gson.toJson(map);
    }

    /**
     * 从json解析map
     *
     * @param json json数据
     */
    public static Map<String, Object> json2MapObj(String json) {
        // Returns null for empty input, unlike jsonToObjectHashMap, which returns an empty map.
        if (android.text.TextUtils.isEmpty(json)) {
            return null;
        }
        Gson gson = new Gson();
        // The raw Map.class target makes Gson read JSON numbers as Double and nested objects as
        // maps.
        return gson.fromJson(json, Map.class);
    }

    public static String mapObj2Json(Map<String, Object> map) {
        if (map == null) {
            // A null map gives an empty string rather than the text "null".
            return "";
        }
        Gson gson = new Gson();
        return gson.toJson(map);
    }

    public static String mapStr2Json(Map<String, String> map) {
        if (map == null) {
            return "";
        }
        Gson gson = new Gson();
        return gson.toJson(map);
    }

    public static String bean2JsonOfDate(Object o) {
        return getGson().toJson(o);
    }

    private static Gson getGson() {
        GsonBuilder ga = new GsonBuilder();
        // Date fields are written with this year-month-day hour:minute:second pattern; a new
        // builder is created on every call.
        ga.setDateFormat("yyyy-MM-dd HH:mm:ss");
        return ga.create();
    }
}
