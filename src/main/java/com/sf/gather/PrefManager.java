/*
 * Keeps per-app install state, a last location and generic counters in one private
 * SharedPreferences file. SfGather's initTrack calls isFirstInstall with updateNotFirstInstall,
 * then isUpdateInstall with updateInstall, to decide whether to record first-install or update
 * events. Install-state writes use commit, which is synchronous. The long and int setters use
 * apply, which is asynchronous.
 */
package com.sf.gather;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PrefManager {

    public static final String SELF_COUNT_LAST_TIME = "self_count_last_time";
    public static final String TOTAL_SAVE_EVENT = "total_save_event";
    public static final String TOTAL_MAKE_EVENT = "total_make_event";
    public static final String TOTAL_REPORT_ABNORMAL_EVENT = "total_report_abnormal_event";
    public static final String TOTAL_REPORT_NORMAL_EVENT = "total_report_normal_event";

    private final static String NAME = "sp_gather_";
    private final static String KEY_INSTALL = "first_install";
    private final static String KEY_APP_V = "app_v";
    private static final String LOCATION_PREFERENCE = "LOCATION";

    private SharedPreferences sharedPreferences;

    public PrefManager(Context context, String appId) {
        // Each appId gets its own file, for example "sp_gather_app1", so several apps sharing a
        // process keep separate state.
        sharedPreferences = context.getApplicationContext().getSharedPreferences(NAME + appId, Context.MODE_PRIVATE);
    }

    /**
     * This reads true until updateNotFirstInstall has been committed.
     */
    public boolean isFirstInstall() {
        return sharedPreferences.getBoolean(KEY_INSTALL, true);
    }

    public void updateNotFirstInstall(String app_v) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_INSTALL, false);
        editor.putString(KEY_APP_V, app_v);
        editor.commit();
    }

    /**
     * With no stored version this returns false, so an install that was never recorded is not
     * treated as an update. Example: stored "1.0" with app_v "1.1" gives true, while stored "1.1"
     * gives false.
     */
    public boolean isUpdateInstall(String app_v) {
        String oldVersion = sharedPreferences.getString(KEY_APP_V, null);
        if (oldVersion == null) {
            return false;
        }
        return !oldVersion.equals(app_v);
    }

    public void updateInstall(String app_v) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_APP_V, app_v);
        editor.commit();
    }


    /**
     * The values are stored as one string joined by a comma, so 22.5 and 114.1 become
     * "22.5,114.1".
     */
    public void setLocation(double lat, double lon) {
        sharedPreferences.edit().putString(LOCATION_PREFERENCE, lat + "," + lon).commit();
    }

    /**
     * An empty or missing value is returned as null.
     */
    public String getLocation() {
        String loc = sharedPreferences.getString(LOCATION_PREFERENCE, "");
        if (!TextUtils.isEmpty(loc)) {
            return loc;
        }
        return null;
    }

    public long getLong(String key, long def) {
        return sharedPreferences.getLong(key, def);
    }

    public void setLongApply(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    /**
     * A missing key reads as 0.
     */
    public int getInt(String key) {
        return sharedPreferences.getInt(key, 0);
    }

    public void setIntApply(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }
}
