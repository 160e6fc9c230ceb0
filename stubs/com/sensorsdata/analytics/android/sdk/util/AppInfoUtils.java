/* Stand-in for Sensors Analytics' AppInfoUtils: the app's version name from the package manager. */
package com.sensorsdata.analytics.android.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfoUtils {
    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
