package com.sf.network.http.utils;

import android.content.Context;

/** The HTTP SDK's own small settings file. */
public final class SharePreferencesUtil {

    private static final String NAME = "sf_http_sdk";

    private SharePreferencesUtil() {
    }

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
