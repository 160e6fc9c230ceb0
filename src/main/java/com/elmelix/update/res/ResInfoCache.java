/*
 * Persists the versions of downloaded resource packages in a private SharedPreferences file,
 * keeping one current version and one comma-separated history per resource kind. Each update
 * method writes the new current version, then prepends it to that kind's history. Icon versions
 * are keyed per system code from MemorySysCode, so each code keeps its own pair, while the other
 * kinds share one key each. Every read and write goes through getSp, which needs InitConfig's
 * application context to be available.
 */
package com.elmelix.update.res;

import android.content.Context;
import android.content.SharedPreferences;

import com.elmelix.cloudprint.InitConfig;
import com.elmelix.cloudprint.MemorySysCode;
import com.elmelix.log.PrintLogger;
import com.elmelix.utils.PLFileUtil;

public class ResInfoCache {
    /**
     * Name of the preferences file that holds every key below.
     */
    static final String VERSION_FILE                       = "cloudPrint.info";
    static final String KEY_CURRENT_VERSION                = "image_version";
    static final String KEY_HISTORY_VERSION                = "history_version";

    static final String KEY_ICON_VERSION                   = "icon_version";
    static final String KEY_ICON_HISTORY_VERSION           = "icon_history_version";
    static final String KEY_COMMONICON_VERSION             = "commonIcon_version";
    static final String KEY_COMMONICON_HISTORY_VERSION     = "commonIcon_history_version";
    static final String KEY_ENCRYPT_VERSION                = "encrypt_version";
    static final String KEY_ENCRYPT_OTHER_BEAN             = "encrypt_other_bean_version";
    static final String KEY_ENCRYPT_HISTORY_VERSION        = "encrypt_history_version";

    public static String getCurrentVersion() {
        return getString(KEY_CURRENT_VERSION, "0.0");
    }

    public static void updateVersion(String newVersion) {
        PrintLogger.d("更新完成保存当前可用版本号：" + newVersion);
        putString(KEY_CURRENT_VERSION, newVersion);
        String history = getHistoryVersion(KEY_HISTORY_VERSION);
        // Newest version goes first. Example: history "1.0," and new "1.1" store "1.1,1.0,". The
        // very first update stores "1.1," with a trailing comma, because the history defaults to
        // empty.
        updateHistoryVersion(KEY_HISTORY_VERSION, newVersion + "," + history);
    }

    public static void updateIconVersion(String newVersion) {
        PrintLogger.d("个性化资源更新完成保存当前可用版本号：" + newVersion);
        // The system code is read again on each call, so the key suffix follows whatever code is
        // set at that moment.
        putString(KEY_ICON_VERSION + MemorySysCode.getUpdateSysCode(), newVersion);
        String history = getHistoryVersion(KEY_ICON_HISTORY_VERSION + MemorySysCode.getUpdateSysCode());
        updateHistoryVersion(KEY_ICON_HISTORY_VERSION + MemorySysCode.getUpdateSysCode(), newVersion + "," + history);
    }

    public static String getIconRes() {
        // A never-updated kind reads as "0.0", the same default as getCurrentVersion.
        return getSp().getString(KEY_ICON_VERSION + MemorySysCode.getUpdateSysCode(), "0.0");
    }

    public static void updateCommonIconVersion(String newVersion) {
        PrintLogger.d("公共图标资源更新完成保存当前可用版本号：" + newVersion);
        putString(KEY_COMMONICON_VERSION, newVersion);
        String history = getHistoryVersion(KEY_COMMONICON_HISTORY_VERSION);
        updateHistoryVersion(KEY_COMMONICON_HISTORY_VERSION, newVersion + "," + history);
    }

    public static String getCommonIconRes() {
        return getSp().getString(KEY_COMMONICON_VERSION, "0.0");
    }

    public static void updateEncryptVersion(String newVersion) {
        PrintLogger.d("公共图标资源更新完成保存当前可用版本号：" + newVersion);
        putString(KEY_ENCRYPT_VERSION, newVersion);
        String history = getHistoryVersion(KEY_ENCRYPT_HISTORY_VERSION);
        updateHistoryVersion(KEY_ENCRYPT_HISTORY_VERSION, newVersion + "," + history);
    }

    public static void clearEncryptVersion() {
        PrintLogger.d("删除脱敏配置，重新更新下载");
        // Stores empty strings rather than removing the keys, so getEncryptRes afterwards returns
        // "" instead of the "0.0" default.
        putString(KEY_ENCRYPT_VERSION, "");
        updateHistoryVersion(KEY_ENCRYPT_HISTORY_VERSION, "");
    }

    public static String getEncryptRes() {
        return getSp().getString(KEY_ENCRYPT_VERSION, "0.0");
    }

    public static String getEncryptFileName(String newVersion) {
        // Path of encrypt.txt inside the resource cache directory for the given version.
        return PLFileUtil.getResCacheDirectory(InitConfig.getAppContext(), newVersion).getAbsolutePath() + "/encrypt.txt";
    }

    public static void saveEncryptOtherBean(String saveBean) {
        PrintLogger.d("脱敏信息缓存：" + saveBean);
        putString(KEY_ENCRYPT_OTHER_BEAN, saveBean);
    }

    public static String getKeyEncryptOtherBean() {
        return getSp().getString(KEY_ENCRYPT_OTHER_BEAN, "");
    }

    public static String getHistoryVersion(String key) {
        return getString(key, "");
    }

    public static void updateHistoryVersion(String key, String versionList) {
        putString(key, versionList);
    }

    private static void putString(String key, String info) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right afterwards already sees the new value.
        getSp().edit().putString(key, info).apply();
    }

    private static SharedPreferences getSp() {
        return InitConfig.getAppContext().getSharedPreferences(VERSION_FILE, Context.MODE_PRIVATE);
    }

    private static String getString(String key, String defaultValue) {
        return getSp().getString(key, defaultValue);
    }
}
