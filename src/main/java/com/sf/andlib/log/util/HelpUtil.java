package com.sf.andlib.log.util;

import org.json.JSONObject;

import java.io.Closeable;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/** File, time and header helpers of the log SDK. */
public final class HelpUtil {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private HelpUtil() {
    }

    /** Deletes a file, or a directory with everything in it; keepRoot keeps the directory itself. */
    public static void delete(File file, boolean keepRoot) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child, false);
                }
            }
        }
        if (!keepRoot || !file.isDirectory()) {
            file.delete();
        }
    }

    public static void closeSilently(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
                // nothing to do
            }
        }
    }

    public static String formatMills(String pattern, long mills) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(mills));
    }

    /** The time the text gives in the pattern, or null when it doesn't match. */
    public static Date parseTime(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (ParseException | RuntimeException e) {
            return null;
        }
    }

    /** Whether the time lies more than the given number of days back from now. */
    public static boolean isDaysAgo(Date time, int days) {
        return time != null && System.currentTimeMillis() - time.getTime() > days * DAY_MILLIS;
    }

    public static String mapStr2Json(Map<String, String> map) {
        return map == null ? "{}" : new JSONObject(map).toString();
    }

    /** The JSON object's members as strings; empty when the text is no JSON object. */
    public static Map<String, String> json2MapStr(String json) {
        Map<String, String> map = new HashMap<>();
        if (json == null) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (Exception ignored) {
            // not a JSON object: no headers
        }
        return map;
    }
}
