/*
 * Converts between JSON and Java objects, lists and maps, mostly through one shared Gson that
 * leaves HTML characters unescaped. Some helpers build a fresh default Gson, which does escape
 * them, and bean2JsonOfDate uses its own date format. The list serializers use fastjson instead,
 * so different methods can give different output for the same input.
 */
package com.elmelix.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PrintGsonUtils {
    static Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public static <T> T json2Bean(String result, Class<T> clazz) {
        return gson.fromJson(result, clazz);
    }

    /**
     * An empty string gives an empty list, a single JSON object gives a one-element list, and an
     * array gives one element per entry. Any other top-level value also gives an empty list, and
     * malformed text makes the parser throw.
     */
    public static <T> List<T> json2Array(String result, Class<T> clazz) {
        List<T> list = new ArrayList<T>();
        JsonParser parser = new JsonParser();
        if (!StringUtils.isEmpty(result)) {
            JsonElement element = parser.parse(result);
            if (element.isJsonObject()) {
                list.add(gson.fromJson(element, clazz));
            } else if (element.isJsonArray()) {
                JsonArray array = element.getAsJsonArray();
                Iterator<JsonElement> iterator = array.iterator();
                while (iterator.hasNext()) {
                    JsonElement obj = iterator.next();
                    T t = gson.fromJson(obj, clazz);
                    list.add(t);
                }
            }
        }
        return list;
    }

    public static <T> ArrayList<T> json2ArrayList(String result, Class<T> clazz) {
        ArrayList<T> list = new ArrayList<T>();
        JsonParser parser = new JsonParser();
        if (!StringUtils.isEmpty(result)) {
            JsonElement element = parser.parse(result);
            if (element.isJsonObject()) {
                list.add(gson.fromJson(element, clazz));
            } else if (element.isJsonArray()) {
                JsonArray array = element.getAsJsonArray();
                Iterator<JsonElement> iterator = array.iterator();
                while (iterator.hasNext()) {
                    JsonElement obj = iterator.next();
                    T t = gson.fromJson(obj, clazz);
                    list.add(t);
                }
            }
        }
        return list;
    }

    public static String bean2Json(Object obj) {
        return gson.toJson(obj);
    }

    /**
     * Serialized with fastjson rather than Gson, so naming and escaping follow fastjson's rules.
     */
    public static <T> String array2Json(List<T> lists) {
        return JSON.toJSONString(lists);
    }

    public static <T> String array2Json(List<T> lists, Class<T> clazz) {
        return JSON.toJSONString(lists);
    }

    public static <T> List<T> json2Array(String result, TypeToken<List<T>> typeToken) {
        return gson.fromJson(result, typeToken.getType());
    }

    /**
     * Gson returns null for empty input or the literal null, and that becomes an empty map here.
     * Numbers come back as Double, so {"n":1} maps n to 1.0.
     */
    public static HashMap<String, Object> jsonToObjectHashMap(String result) {
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        HashMap<String, Object> maps = gson.fromJson(result, type);
        if (maps == null) {
            return new HashMap<String, Object>();
        }
        return maps;
    }

    public static HashMap<String, String> jsonToStringHashMap(String result) {
        Type type = new TypeToken<HashMap<String, String>>() {
        }.getType();
        HashMap<String, String> maps = gson.fromJson(result, type);
        if (maps == null) {
            return new HashMap<String, String>();
        }
        return maps;
    }

    public static <T> String arrayToJson(List<T> lists, Class<T> clazz) {
        return JSON.toJSONString(lists);
    }

    public static String objectMap2Json(Map<String, Object> result) {
        return gson.toJson(result);
    }

    public static String stringMap2Json(Map<String, String> result) {
        return gson.toJson(result);
    }

    /**
     * Unlike jsonToObjectHashMap, an empty string gives null rather than an empty map.
     */
    public static Map<String, Object> json2MapObj(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(result, Map.class);
    }

    public static String mapObj2Json(Map<String, Object> result) {
        if (result == null) {
            return "";
        }
        Gson gson = new Gson();
        return gson.toJson(result);
    }

    public static String mapStr2Json(Map<String, String> result) {
        if (result == null) {
            return "";
        }
        Gson gson = new Gson();
        return gson.toJson(result);
    }

    public static String mapInteger2Json(Map<String, Integer> result) {
        if (result == null) {
            return "";
        }
        Gson gson = new Gson();
        return gson.toJson(result);
    }


    /**
     * Builds a new Gson on each call and writes dates as yyyy-MM-dd HH:mm:ss.
     */
    public static String bean2JsonOfDate(Object obj) {
        return getGson().toJson(obj);
    }

    private static Gson getGson() {
        GsonBuilder gb = new GsonBuilder();
        gb.setDateFormat("yyyy-MM-dd HH:mm:ss");
        return gb.create();
    }


    /**
     * Copies by serializing origin with the shared Gson and parsing that JSON as clz. Fields match
     * by JSON name, fields that clz lacks are dropped, and nested objects become new instances.
     */
    public static <T> T copyProperties(Object origin, Class<T> clz) {
        return json2Bean(bean2Json(origin), clz);
    }


}
