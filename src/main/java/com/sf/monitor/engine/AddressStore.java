/*
 * Persists hostname-to-JSON address strings in one private SharedPreferences file, using one key
 * per hostname.
 */
package com.sf.monitor.engine;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * 域名解析到ip映射的存储
 */
public class AddressStore {
    public final static String AddressStore_Name = "AddressStoreSp";

    private static SharedPreferences getAppPreferences(Context context) {
        // The application context is used so the preferences are not tied to whichever context the
        // caller passed in.
        return context.getApplicationContext().getSharedPreferences(AddressStore_Name, Context.MODE_PRIVATE);
    }

    public static void remove(Context context, String hostname) {
        SharedPreferences sp = getAppPreferences(context);
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        sp.edit().remove(hostname).apply();
    }

    public static void save(Context context, String hostname, String json) {
        SharedPreferences sp = getAppPreferences(context);
        sp.edit().putString(hostname, json).apply();
    }

    public static Map<String, ?> getCacheData(Context context) {
        return getAppPreferences(context).getAll();
    }
}
