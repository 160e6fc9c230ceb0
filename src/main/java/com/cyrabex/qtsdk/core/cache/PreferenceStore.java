package com.cyrabex.qtsdk.core.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * The SDK's key-value store (SharedPreferences); objects are kept as JSON.
 */
public final class PreferenceStore {
    private static volatile PreferenceStore sInstance;
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private PreferenceStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("qf_sdk_store", Context.MODE_PRIVATE);
    }

    public static PreferenceStore getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PreferenceStore.class) {
                if (sInstance == null) {
                    sInstance = new PreferenceStore(context);
                }
            }
        }
        return sInstance;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public <T> T getObject(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public void putObject(String key, Object value) {
        putString(key, value == null ? null : gson.toJson(value));
    }
}
