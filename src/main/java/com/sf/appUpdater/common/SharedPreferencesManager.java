/*
 * Wraps the private sp_app_updater SharedPreferences file. It holds a set of ignored version
 * codes, a stored APK path and scheme URL, and per-user string and boolean values. Per-user keys
 * are the base key with the user name appended, or the bare base key when the name is null or
 * empty, so a null name and an empty name share one entry. Every write uses apply, which saves to
 * disk asynchronously.
 */
package com.sf.appUpdater.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public class SharedPreferencesManager {
    private static final String NAME = "sp_app_updater";

    private static final String KEY_IGNORED_VERSION = "key_ignored_version";
    private static final String KEY_ERROR_SECRET = "key_error_secret";
    private static final String KEY_REMEMBER_PWD = "key_remember_pwd";
    private static final String KEY_LOGIN_OUT = "key_login_out";
    private static final String KEY_APK_PATH = "key_apk_path";
    private static final String KEY_SHARE_FS_SCHEME_URL = "key_share_fs_scheme_url";

    private SharedPreferences sharedPreferences;

    public SharedPreferencesManager(Context context) {
        // The application context is used so the instance does not hold on to an Activity.
        this.sharedPreferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Version codes are stored as decimal strings, e.g. 42 becomes "42"; a code already in the set
     * causes no write.
     */
    public void addIgnoreSet(long versionCode) {
        // copy, the set returned by getStringSet must not be modified
        Set<String> set = new HashSet<>(getIgnoreSet());
        if (!set.contains("" + versionCode)) {
            set.add("" + versionCode);
            sharedPreferences.edit().putStringSet(KEY_IGNORED_VERSION, set).apply();
        }
    }

    private Set<String> getIgnoreSet() {
        // A missing key yields an empty set.
        return sharedPreferences.getStringSet(KEY_IGNORED_VERSION, new HashSet<String>(1));
    }

    public String getErrorSecret(String userName) {
        String key;
        if (!TextUtils.isEmpty(userName)) {
            key = KEY_ERROR_SECRET + userName;
        } else {
            key = KEY_ERROR_SECRET;
        }
        // Returns an empty string when nothing is stored under this user's key.
        return sharedPreferences.getString(key, "");
    }

    public void setErrorSecret(String userName, String secret) {
        String key;
        if (!TextUtils.isEmpty(userName)) {
            key = KEY_ERROR_SECRET + userName;
        } else {
            key = KEY_ERROR_SECRET;
        }
        sharedPreferences.edit().putString(key, secret).apply();
    }

    public boolean getRememberPwd(String userName) {
        String key;
        if (!TextUtils.isEmpty(userName)) {
            key = KEY_REMEMBER_PWD + userName;
        } else {
            key = KEY_REMEMBER_PWD;
        }
        // Defaults to true when nothing is stored, whereas getLoginOut defaults to false.
        return sharedPreferences.getBoolean(key, true);
    }

    public void setRememberPwd(String userName, boolean rememberPwd) {
        String key;
        if (!TextUtils.isEmpty(userName)) {
            key = KEY_REMEMBER_PWD + userName;
        } else {
            key = KEY_REMEMBER_PWD;
        }
        sharedPreferences.edit().putBoolean(key, rememberPwd).apply();
    }

    public boolean getLoginOut(String userName) {
        String key;
        if (!TextUtils.isEmpty(userName)) {
            key = KEY_LOGIN_OUT + userName;
        } else {
            key = KEY_LOGIN_OUT;
        }
        return sharedPreferences.getBoolean(key, false);
    }

    public void setLoginOut(String userName, boolean loginOut) {
        String key;
        if (!TextUtils.isEmpty(userName)) {
            key = KEY_LOGIN_OUT + userName;
        } else {
            key = KEY_LOGIN_OUT;
        }
        sharedPreferences.edit().putBoolean(key, loginOut).apply();
    }

    public void setApkPath(String apkPath) {
        sharedPreferences.edit().putString(KEY_APK_PATH, apkPath).apply();
    }

    public String getApkPath() {
        return sharedPreferences.getString(KEY_APK_PATH, "");
    }

    public void setShareFSSchemeUrl(String schemeUrl) {
        sharedPreferences.edit().putString(KEY_SHARE_FS_SCHEME_URL, schemeUrl).apply();
    }

    public String getShareFSSchemeUrl() {
        return sharedPreferences.getString(KEY_SHARE_FS_SCHEME_URL, "");
    }

    /**
     * 清除所有数据
     */
    public void clean() {
        // Removes every key in the file, including the ignored versions and all per-user entries.
        sharedPreferences.edit().clear().apply();
    }
}
