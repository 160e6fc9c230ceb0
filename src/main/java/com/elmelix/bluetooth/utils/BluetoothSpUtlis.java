/*
 * Static helpers that read and write one SharedPreferences file named sp_bluetooth, opened through
 * the application context in MODE_MULTI_PROCESS. Each setter opens an editor, makes one change and
 * saves it; each getter returns a fixed sentinel when the key is absent.
 */
package com.elmelix.bluetooth.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @desc sp本地存储
 */
public class BluetoothSpUtlis {
    private BluetoothSpUtlis() {
    }

    /**
     * Going through the application context lets callers pass any Context, such as an Activity.
     */
    private static SharedPreferences getAppPreferences(Context context) {
        return context.getApplicationContext()
                .getSharedPreferences(sp_bluetooth, Context.MODE_MULTI_PROCESS);
    }

    private static SharedPreferences getAppPreferences(Context context, String file) {
        return context.getApplicationContext().getSharedPreferences(
                file, Context.MODE_MULTI_PROCESS);
    }

    public static final String sp_bluetooth = "sp_bluetooth";
    public static final int KEY_NOT_FOUND = -1;
    /**
     * Returned by getInt for a missing key, so a stored -99999 reads the same as no entry.
     */
    public static final int INT_KEY_NOT_FOUND = -99999;
    /**
     * getLong returns 0 for a missing key; use contains to tell an absent key from a stored 0.
     */
    public static final long LONg_KEY_NOT_FOUND = 0;
    public static final boolean BOOLEAN_KEY_NOT_FOUND = false;
    /**
     * getString returns null for a missing key.
     */
    public static final String STRING_KEY_NOT_FOUND = null;

    /**
     * 移除key
     *
     * @param strKey
     */
    public static void removeKey(Context basecontext, String strKey) {
        SharedPreferences.Editor editor = getAppPreferences(basecontext).edit();
        editor.remove(strKey);
        // commit writes synchronously and returns only after the change is saved.
        editor.commit();
    }

    public static void clear(Context baseContext) {
        SharedPreferences.Editor editor = getAppPreferences(baseContext).edit();
        editor.clear();
        editor.commit();
    }

    public static void putInt(Context baseContext, String strKey, int iValue) {
        SharedPreferences.Editor editor = getAppPreferences(baseContext).edit();
        editor.putInt(strKey, iValue);
        editor.commit();
    }

    public static void putLong(Context basecontext, String strKey, long iValue) {
        SharedPreferences.Editor editor = getAppPreferences(basecontext).edit();
        editor.putLong(strKey, iValue);
        editor.commit();
    }

    public static void putBoolean(Context baseContext, String strKey, boolean bFlag) {
        SharedPreferences.Editor editor = getAppPreferences(baseContext).edit();
        editor.putBoolean(strKey, bFlag);
        editor.commit();
    }

    public static void putString(Context baseContext, String strKey, String strValue) {
        SharedPreferences.Editor editor = getAppPreferences(baseContext).edit();
        editor.putString(strKey, strValue);
        // Unlike the other setters, apply saves in the background, so a write failure is not
        // reported here.
        editor.apply();// 后台提交数据

    }

    public static int getInt(Context basecontext, String strKey) {
        return getAppPreferences(basecontext).getInt(strKey, INT_KEY_NOT_FOUND);
    }

    public static long getLong(Context basecontext, String strKey) {
        return getAppPreferences(basecontext).getLong(strKey, LONg_KEY_NOT_FOUND);
    }

    public static boolean getBoolean(Context basecontext, String strKey) {
        return getAppPreferences(basecontext).getBoolean(strKey, BOOLEAN_KEY_NOT_FOUND);
    }

    /**
     * Lets the caller choose the default returned when the key is absent, instead of false.
     */
    public static boolean getBoolean(Context basecontext, String strKey, boolean flag) {
        return getAppPreferences(basecontext).getBoolean(strKey, flag);
    }

    public static String getString(Context basecontext, String strKey) {
        return getAppPreferences(basecontext).getString(strKey, STRING_KEY_NOT_FOUND);
    }

    /**
     * 是否包含对应key
     */
    public static boolean contains(Context mContext, String key) {
        // True even when the stored value equals a sentinel, which is how a real entry is told
        // apart from a default.
        return getAppPreferences(mContext).contains(key);
    }
}
