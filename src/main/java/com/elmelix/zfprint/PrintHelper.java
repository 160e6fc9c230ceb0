package com.elmelix.zfprint;

import com.hubspot.jinjava.Jinjava;
import com.hubspot.jinjava.JinjavaConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the native cloud-print template renderer (libztengine, stringFromJNI), which can't
 * be had: renders the Jinja-style template (its macros and the call appended to it) with the JSON
 * data as the context, through the Jinjava engine.
 */
public class PrintHelper {

    private static final Jinjava JINJAVA = new Jinjava(JinjavaConfig.newBuilder().withTrimBlocks(true).withLstripBlocks(true).build());

    public String stringFromJNI(String template, String jsonData) {
        try {
            Map<String, Object> context = jsonData == null || jsonData.trim().isEmpty()
                    ? new HashMap<>() : toMap(new JSONObject(jsonData));
            return JINJAVA.render(template, context).trim();
        } catch (JSONException e) {
            return "";
        }
    }

    private static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(object.get(key)));
        }
        return map;
    }

    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
