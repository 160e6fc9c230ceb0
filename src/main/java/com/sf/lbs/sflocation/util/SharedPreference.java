package com.sf.lbs.sflocation.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 定位SDK的配置存储（与 SharedPreferencesUtil 同一文件 sf_location_sp），使用 SfAppTraceSDK.init 传入的应用
 */
public class SharedPreference {
    private static final String PREF_NAME = "sf_location_sp";
    private static final String KEY_USER_NAME = "username";
    private static final String KEY_BRANCH_NAME = "branchname";
    private static final String KEY_PREFERRED_NET_INTERVAL = "preferredNetLocationInterval";
    private static final String KEY_PREFERRED_CONFIG_URL = "preferredConfigUrl";
    private static final String KEY_PREFERRED_GPS_MOTIONAL = "preferredGpsMotionalInterval";
    private static final String KEY_PREFERRED_GPS_STATIONARY = "preferredGpsStationaryInterval";
    private static final String KEY_PREFERRED_DISTANCE = "preferredDistanceInterval";

    private SharedPreference() {
    }

    private static SharedPreferences prefs() {
        return SfAppTraceSDK.application.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean hasPreferString(String key) {
        return prefs().contains(key);
    }

    public static String getPreferString(String key) {
        return prefs().getString(key, "");
    }

    public static void setPreferString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static int getPreferInteger(String key) {
        return prefs().getInt(key, 0);
    }

    public static void setPreferInteger(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static boolean getPreferBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public static void setPreferBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static String getUserName() {
        return getPreferString(KEY_USER_NAME);
    }

    public static String getBranchName() {
        return getPreferString(KEY_BRANCH_NAME);
    }

    public static boolean hasPreferredNetTractInterval() {
        return hasPreferString(KEY_PREFERRED_NET_INTERVAL);
    }

    public static int getPreferredNetLocationInterval() {
        return getPreferInteger(KEY_PREFERRED_NET_INTERVAL);
    }

    public static void setPreferredNetLocationInterval(int interval) {
        setPreferInteger(KEY_PREFERRED_NET_INTERVAL, interval);
    }

    public static void resetPreferredNetLocationInterval() {
        prefs().edit().remove(KEY_PREFERRED_NET_INTERVAL).apply();
    }

    public static String getPreferredConfigUrl() {
        return getPreferString(KEY_PREFERRED_CONFIG_URL);
    }

    public static void setPreferredConfigUrl(String url) {
        setPreferString(KEY_PREFERRED_CONFIG_URL, url);
    }

    public static void resetPreferredConfigUrl() {
        prefs().edit().remove(KEY_PREFERRED_CONFIG_URL).apply();
    }

    public static int getPreferredGpsMotionalInterval() {
        return getPreferInteger(KEY_PREFERRED_GPS_MOTIONAL);
    }

    public static void setPreferredGpsMotionalInterval(int interval) {
        setPreferInteger(KEY_PREFERRED_GPS_MOTIONAL, interval);
    }

    public static void resetPreferredGpsMotionalInterval() {
        prefs().edit().remove(KEY_PREFERRED_GPS_MOTIONAL).apply();
    }

    public static int getPreferredGpsStationaryInterval() {
        return getPreferInteger(KEY_PREFERRED_GPS_STATIONARY);
    }

    public static void setPreferredGpsStationaryInterval(int interval) {
        setPreferInteger(KEY_PREFERRED_GPS_STATIONARY, interval);
    }

    public static void resetPreferredGpsStationaryInterval() {
        prefs().edit().remove(KEY_PREFERRED_GPS_STATIONARY).apply();
    }

    public static void setPreferredDistanceInterval(float distance) {
        prefs().edit().putFloat(KEY_PREFERRED_DISTANCE, distance).apply();
    }

    public static void resetPreferredDistanceInterval() {
        prefs().edit().remove(KEY_PREFERRED_DISTANCE).apply();
    }
}
