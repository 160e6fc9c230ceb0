package com.elmelix.utils;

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

/**
 * json转换为对应类的工具类
 */
public class GsonUtils {

    /**
     * Gson instances are thread-safe, so this single static one is shared by all callers.
     */
    static Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * Json 转 Object
     * @param result Json字符串
     * @param clazz  类名
     */
    public static <T> T json2Bean(String  result, Class<T> clazz) {
        return  gson.fromJson(result,clazz);
    }

    /**
     * Json 转 List
     * @param result Json字符串
     * @param clazz  类名
     */
    public static <T> List<T> json2Array(String  result, Class<T> clazz) {
        List<T> t = new ArrayList<T>();
        JsonParser jsonParser = new JsonParser();
        if(!com.elmelix.unite.comui.utils.StringUtils.isEmpty(result)){
            JsonElement array = jsonParser.parse(result);
            // A lone JSON object is wrapped in a one-element list and a JSON array yields one
            // element per entry; a primitive, JSON null or empty input yields an empty list, while
            // malformed text throws from the parser.
            if (array.isJsonObject()){
                t.add(gson.fromJson(array,clazz));
            }else if (array.isJsonArray()) {
                for (JsonElement jsonElement : array.getAsJsonArray()) {
                    T asJsonObject = gson.fromJson(jsonElement,clazz);
                    t.add(asJsonObject);
                }
            }
        }
        return t;
    }

    /**
     * Object 转 json
     * @param obj 要转换的对象
     */
    public static String bean2Json(Object obj) {
        return  gson.toJson(obj);
    }


    public static <T> String array2Json(List<T> lists) {
        return JSON.toJSONString(lists);
    }
    /**
     * The class argument is not used; the list is written by fastjson like the one-argument form.
     */
    public static <T> String array2Json(List<T> lists, Class<T> clazz) {
        return JSON.toJSONString(lists);
    }

    public static <T> List<T> json2Array(String  result, TypeToken<List<T>> typeToken){
        return gson.fromJson(result,typeToken.getType());
    }

    /**
     * json 转换成HashMap
     * @param result
     * @return
     */
    public static HashMap<String, Object> jsonToObjectHashMap(String result) {
        Type type = new TypeToken<HashMap<String, Object>>() {}.getType();
        // Values typed as Object come back in Gson's default form, so {"n":1} maps n to the Double
        // 1.0 and nested objects become maps; Gson returns null for empty input, which is replaced
        // by an empty map.
        HashMap<String, Object> map = gson.fromJson(result, type);
        return map == null ? new HashMap<>() : map;
    }
    public static HashMap<String, String> jsonToStringHashMap(String result) {
        Type type = new TypeToken<HashMap<String, String>>() {}.getType();
        HashMap<String, String> map = gson.fromJson(result, type);
        return map == null ? new HashMap<>() : map;
    }

    public static <T> String arrayToJson(List<T> lists, Class<T> clazz) {
        return JSON.toJSONString(lists);
    }

    /**
     * 把Map<String, Object>转成JSon 字符串
     * @param result Map 对象
     */
    public static String objectMap2Json(Map<String, Object> result) {
        // Uses the shared Gson, so a null map is written as the text "null", whereas mapObj2Json
        // returns "" for null.
        return gson.toJson(result);
    }

    /**
     * 把Map<String, String>转成JSon 字符串
     * @param result Map 对象
     */
    public static String stringMap2Json(Map<String, String> result) {
        return gson.toJson(result);
    }

    /**
     * json 转 Map
     */
    public static Map<String, Object> json2MapObj(String s) {
        if (TextUtils.isEmpty(s)) {
            // Empty input gives null here, not an empty map as jsonToObjectHashMap does.
            return null;
        }

        Gson gson = new Gson();
        return gson.fromJson(s, Map.class);
    }

    /**
     * map 转 json
     */
    public static String mapObj2Json(Map<String, Object> result) {
        if (result == null) {
            return "";
        }
        Gson gson = new Gson();
        return gson.toJson(result);
    }

    /**
     * map 转 json
     */
    public static String mapStr2Json(Map<String, String> result) {
        if (result == null) {
            return "";
        }
        Gson gson = new Gson();
        return gson.toJson(result);
    }

    /**
     * Object 转 json，日期格式为 yyyy-MM-dd HH:mm:ss
     * @param obj
     * @return
     */
    public static String bean2JsonOfDate(Object obj) {
        return  getGson().toJson(obj);
    }
    private static Gson getGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // A fresh Gson is built on every call; Date fields are written with this pattern and,
        // unlike the shared instance, HTML characters are escaped.
        gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        return gsonBuilder.create();
    }
}
