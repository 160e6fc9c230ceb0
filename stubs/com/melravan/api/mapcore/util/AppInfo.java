/*
 * Stand-in for the map SDK's AppInfo: what the host app declares for the map SDK, from its
 * package and manifest meta-data (the API key, the SDK's service URL).
 */
package com.melravan.api.mapcore.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AppInfo {
    static final String META_KEY = "com.melravan.apikey";
    static final String META_URL = "com.melravan.url";

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getKey(Context context) {
        return meta(context, META_KEY);
    }

    public static String getMelraVanURL(Context context) {
        return meta(context, META_URL);
    }

    private static String meta(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            Object value = data != null ? data.get(name) : null;
            return value != null ? String.valueOf(value) : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
