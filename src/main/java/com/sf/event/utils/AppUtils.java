package com.sf.event.utils;

import android.content.Context;

public final class AppUtils {

    private AppUtils() {
    }

    /** The app's version name, "" when unknown. */
    public static String getAppVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }
}
