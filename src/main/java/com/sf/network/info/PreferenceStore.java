/*
 * Process-wide wrapper over one SharedPreferences file that stores strings, booleans and longs.
 * getInstance creates the single instance on first use from the application context. Each put
 * writes through one shared editor and commits immediately.
 */
package com.sf.network.info;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences Store Wrapper
 * Preferences统一管理类
 *
 */
public class PreferenceStore {


    /**
     * Static, so the file and editor set by the private constructor are shared by every caller of
     * the singleton.
     */
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;
    private static PreferenceStore instance;

    private PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("sf_push_sdk_sp", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static PreferenceStore getInstance(Context context) {
        if (instance == null)
            synchronized (PreferenceStore.class) {
                if (instance == null) {
                    // Uses the application context so the singleton keeps no Activity alive.
                    instance = new PreferenceStore(context.getApplicationContext());
                }
            }
        return instance;
    }

    public void putString(String key, String value) {
        // commit writes synchronously on the calling thread before returning.
        editor.putString(key, value);
        editor.commit();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * Missing keys read as "", and missing booleans read as false.
     */
    public String getString(String key) {
        String value = "";
        value = preferences.getString(key, "");
        return value;
    }


    public boolean getBoolean(String key) {
        boolean value = false;
        value = preferences.getBoolean(key, false);
        return value;
    }


    /**
     * Missing keys read as -1, which looks the same as a stored -1.
     */
    public long getLong(String key) {
        long value = -1L;
        value = preferences.getLong(key, -1L);
        return value;
    }


}
