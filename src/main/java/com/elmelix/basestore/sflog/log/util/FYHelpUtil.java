package com.elmelix.basestore.sflog.log.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Helpers of the log upload: header maps to and from JSON, file deletion and the age of a log.
 */
public class FYHelpUtil {

    private FYHelpUtil() {
    }

    public static String mapStr2Json(Map<String, String> map) {
        return map == null ? null : new JSONObject(map).toString();
    }

    /** The JSON object's members as strings; empty when the text is not a JSON object. */
    public static Map<String, String> json2MapStr(String json) {
        Map<String, String> map = new HashMap<>();
        if (json == null || json.isEmpty()) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (JSONException ignored) {
            // not an object: no headers
        }
        return map;
    }

    /**
     * Deletes a file, or a folder with its content; with {@code keepRoot} a folder itself stays.
     */
    public static void delete(File file, boolean keepRoot) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child, false);
            }
        }
        if (!keepRoot || file.isFile()) {
            file.delete();
        }
    }

    /** True when {@code date} lies more than {@code days} days before now. */
    public static boolean isDaysAgo(Date date, int days) {
        Calendar limit = Calendar.getInstance();
        limit.add(Calendar.DAY_OF_MONTH, -days);
        return date.before(limit.getTime());
    }
}
