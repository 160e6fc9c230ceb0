package com.sf.lbs.sflocation.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sf.lbs.api.location.MapLocation;

/**
 * 定位 SDK 的配置读写（静态入口），与 {@link com.sf.lbs.api.util.SharedPreferencesUtil} 同一个文件
 * "sf_location_sp"；须先 {@link SfAppTraceSDK#init}
 */
public class SharedPreference {

    private static final String FILE_NAME = "sf_location_sp";
    private static final String KEY_USER_NAME = "username";
    private static final String KEY_BRANCH_NAME = "branchname";
    private static final String KEY_PREFERRED_CONFIG_URL = "preferred_config_url";
    private static final String KEY_PREFERRED_NET_INTERVAL = "preferred_net_location_interval";
    private static final String KEY_PREFERRED_GPS_MOTIONAL_INTERVAL = "preferred_gps_motional_interval";
    private static final String KEY_PREFERRED_GPS_STATIONARY_INTERVAL = "preferred_gps_stationary_interval";
    private static final String KEY_PREFERRED_DISTANCE_INTERVAL = "preferred_distance_interval";
    private static final String KEY_LOCATION_INFO = "last_location_info";

    private static SharedPreferences prefs() {
        return SfAppTraceSDK.application.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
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

    /**
     * 调用方指定的配置地址，未指定时为 ""
     */
    public static String getPreferredConfigUrl() {
        return getPreferString(KEY_PREFERRED_CONFIG_URL);
    }

    public static void setPreferredConfigUrl(String url) {
        setPreferString(KEY_PREFERRED_CONFIG_URL, url);
    }

    public static void resetPreferredConfigUrl() {
        prefs().edit().remove(KEY_PREFERRED_CONFIG_URL).apply();
    }

    public static boolean hasPreferredNetTractInterval() {
        return prefs().contains(KEY_PREFERRED_NET_INTERVAL);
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

    /**
     * 未指定时为 0
     */
    public static int getPreferredGpsMotionalInterval() {
        return getPreferInteger(KEY_PREFERRED_GPS_MOTIONAL_INTERVAL);
    }

    public static void setPreferredGpsMotionalInterval(int interval) {
        setPreferInteger(KEY_PREFERRED_GPS_MOTIONAL_INTERVAL, interval);
    }

    public static void resetPreferredGpsMotionalInterval() {
        prefs().edit().remove(KEY_PREFERRED_GPS_MOTIONAL_INTERVAL).apply();
    }

    public static int getPreferredGpsStationaryInterval() {
        return getPreferInteger(KEY_PREFERRED_GPS_STATIONARY_INTERVAL);
    }

    public static void setPreferredGpsStationaryInterval(int interval) {
        setPreferInteger(KEY_PREFERRED_GPS_STATIONARY_INTERVAL, interval);
    }

    public static void resetPreferredGpsStationaryInterval() {
        prefs().edit().remove(KEY_PREFERRED_GPS_STATIONARY_INTERVAL).apply();
    }

    public static void setPreferredDistanceInterval(float distance) {
        prefs().edit().putFloat(KEY_PREFERRED_DISTANCE_INTERVAL, distance).apply();
    }

    public static void resetPreferredDistanceInterval() {
        prefs().edit().remove(KEY_PREFERRED_DISTANCE_INTERVAL).apply();
    }

    /**
     * 记下最近一次定位：经纬度、精度、时间与来源
     */
    public static void saveLocationInfo(MapLocation location) {
        if (location == null) {
            return;
        }
        setPreferString(KEY_LOCATION_INFO, location.getLongitude() + "," + location.getLatitude() + ","
                + location.getAccuracy() + "," + location.getTime() + "," + location.getProvider());
    }
}
