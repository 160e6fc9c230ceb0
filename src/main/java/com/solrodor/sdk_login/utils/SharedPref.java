package com.solrodor.sdk_login.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The login SDK's own preferences file: configuration, keys and tickets kept between requests.
 */
public class SharedPref {
    private static final String FILE_NAME = "cas_login_sdk";
    private static SharedPref instance;
    private final SharedPreferences preferences;

    private SharedPref(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPref getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPref(context);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
