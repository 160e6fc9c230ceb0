package com.elmelix.unite.comui.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用配置的 SharedPreferences 读写；Flutter 页面的配置存在它自己的文件里
 */
public class SharePreferencesUtil {

    private static final String FILE_NAME = "share_data";
    private static final String FLUTTER_FILE_NAME = "FlutterSharedPreferences";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getFlutterSP(Context context) {
        return context.getSharedPreferences(FLUTTER_FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBooleanFlutter(Context context, String key, boolean value) {
        getFlutterSP(context).edit().putBoolean(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        return getLong(context, key, 0L);
    }

    public static long getLong(Context context, String key, long defValue) {
        return sp(context).getLong(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void removeKey(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
