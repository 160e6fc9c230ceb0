package com.sf.lbs.api.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The location SDK's settings (user, branch, step counts, upload flags), in one preferences file. */
public class SharedPreferencesUtil {

    private static volatile SharedPreferencesUtil sInstance;

    private final SharedPreferences mPrefs;

    private SharedPreferencesUtil(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences("sf_location_sp", Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtil getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SharedPreferencesUtil.class) {
                if (sInstance == null) {
                    sInstance = new SharedPreferencesUtil(context);
                }
            }
        }
        return sInstance;
    }

    public String getString(String key) {
        return mPrefs.getString(key, "");
    }

    public void putString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    public void removeString(String key) {
        mPrefs.edit().remove(key).apply();
    }

    public boolean getBoolean(String key) {
        return mPrefs.getBoolean(key, false);
    }

    public boolean getBooleanFalse(String key) {
        return mPrefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }

    public float getFloat(String key) {
        return mPrefs.getFloat(key, 0f);
    }

    public void putFloat(String key, float value) {
        mPrefs.edit().putFloat(key, value).apply();
    }

    public int getInt(String key) {
        return mPrefs.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }
}
