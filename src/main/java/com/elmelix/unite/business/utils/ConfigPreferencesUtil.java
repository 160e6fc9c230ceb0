/*
 * Singleton wrapper that stores string settings in the private SharedPreferences file base_config.
 * init must run with a Context before use; until then save and remove do nothing and get returns
 * an empty string. Writes use apply, so they reach memory at once and disk in the background.
 */
package com.elmelix.unite.business.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 配置缓存 读写
 */
public final class ConfigPreferencesUtil {

    private static final String PREFER_CACHE = "base_config";

    private static ConfigPreferencesUtil sInstance;

    private SharedPreferences mPreference;

    private ConfigPreferencesUtil() {
    }

    /**
     * Double-checked creation: the lock is taken only while the instance is still null.
     */
    public static ConfigPreferencesUtil getInstance() {
        if (sInstance == null) {
            synchronized (ConfigPreferencesUtil.class) {
                if (sInstance == null) {
                    sInstance = new ConfigPreferencesUtil();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context) {
        this.mPreference = context.getSharedPreferences(PREFER_CACHE, Context.MODE_PRIVATE);
    }

    public void save(String key, String value) {
        if (mPreference == null) {
            return;
        }
        mPreference.edit().putString(key, value).apply();
    }

    /**
     * Missing keys also yield "", so callers cannot tell an absent key from a stored empty value.
     */
    public String get(String key) {
        if (mPreference == null) {
            return "";
        }
        return mPreference.getString(key, "");
    }

    public void remove(String key) {
        if (mPreference == null) {
            return;
        }
        mPreference.edit().remove(key).apply();
    }
}
