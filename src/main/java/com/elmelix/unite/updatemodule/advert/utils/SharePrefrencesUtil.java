/*
 * Static helpers that read and write single values in a named SharedPreferences file, always
 * opened through the application context obtained from AppContext. Each put or remove commits
 * synchronously before returning. Each read falls back to an empty string or 0 when the key is
 * absent or holds another type, so callers cannot tell a stored 0 or "" from a missing key.
 */
package com.elmelix.unite.updatemodule.advert.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.elmelix.base.AppContext;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;

/**
 * sp 存取工具类
 */
public final class SharePrefrencesUtil {

    /**
     * 读取String
     */
    public static String getString(String fileUrl, String strKey) {
        SharedPreferences mSettings = getAppPreferences(AppContext.getAppContext(), fileUrl);
        String strValue = "";
        // Reading only when the key exists means an absent key skips getString and returns ""
        // directly.
        if (mSettings.contains(strKey)) {
            try {
                strValue = mSettings.getString(strKey, "");
            } catch (ClassCastException e) {
                UpdateModuleLogUtils.e(e);
            }
        }
        return strValue;
    }

    /**
     * 存入String
     */
    public static void putString(String fileUrl, String strKey, String strValue) {
        SharedPreferences mSettings = getAppPreferences(AppContext.getAppContext(), fileUrl);
        SharedPreferences.Editor mEditor = mSettings.edit();
        mEditor.putString(strKey, strValue);
        // commit writes to disk before returning, so this blocks the calling thread; a read right
        // after this call sees the new value.
        mEditor.commit();
    }

    /**
     * 删除指定key
     */
    public static void removeKey(String fileUrl, String strKey) {
        SharedPreferences mSettings = getAppPreferences(AppContext.getAppContext(), fileUrl);
        // An absent key opens no editor and performs no write.
        if (mSettings.contains(strKey)) {
            SharedPreferences.Editor mEditor = mSettings.edit();
            mEditor.remove(strKey);
            mEditor.commit();
        }
    }

    /**
     * 读取Int
     */
    public static int getInt(String fileUrl, String strKey) {
        SharedPreferences mSettings = getAppPreferences(AppContext.getAppContext(), fileUrl);
        int iValue = 0;
        try {
            iValue = mSettings.getInt(strKey, 0);
        } catch (ClassCastException e) {
        } finally {
            // Because the return sits in finally, any exception from the read ends here with 0,
            // not only a type mismatch; the same holds for getLong below.
            return iValue;
        }
    }

    /**
     * 存入Int
     */
    public static void putInt(String fileUrl, String strKey, int iValue) {
        SharedPreferences mSettings = getAppPreferences(AppContext.getAppContext(), fileUrl);
        SharedPreferences.Editor mEditor = mSettings.edit();
        mEditor.putInt(strKey, iValue);
        mEditor.commit();
    }

    /**
     * 读取Long
     */
    public static long getLong(String fileUrl, String strKey) {
        SharedPreferences mSettings = getAppPreferences(AppContext.getAppContext(), fileUrl);
        long lValue = 0;
        try {
            lValue = mSettings.getLong(strKey, 0);
        } catch (ClassCastException e) {
        } finally {
            return lValue;
        }
    }

    /**
     * 存入Long
     */
    public static void putLong(String fileUrl, String strKey, long iValue) {
        SharedPreferences mSettings = getAppPreferences(AppContext.getAppContext(), fileUrl);
        SharedPreferences.Editor mEditor = mSettings.edit();
        mEditor.putLong(strKey, iValue);
        mEditor.commit();
    }

    /**
     * Whatever context is passed, the file is resolved through its application context;
     * MODE_MULTI_PROCESS asks Android to reload the file when it was changed by another process.
     */
    public static SharedPreferences getAppPreferences(Context mContext, String fileUrl) {
        return mContext.getApplicationContext().getSharedPreferences(fileUrl, Context.MODE_MULTI_PROCESS);
    }

}
