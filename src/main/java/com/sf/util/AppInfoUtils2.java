/*
 * Reads values from the app's manifest meta-data. getApplicationInfo2 loads ApplicationInfo with
 * GET_META_DATA. getAppId and getNotifyChannelName read "AppId" and "NotifyChannelName", and
 * return 0 or null if anything fails.
 */
package com.sf.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import lombok.SneakyThrows;

public class AppInfoUtils2 {

    public static int getAppId(Context context) {
        try {
            ApplicationInfo applicationInfo = getApplicationInfo2(context);
            if (applicationInfo != null) {
                Bundle bundle = applicationInfo.metaData;
                // If the manifest has no meta-data, bundle is null and the Throwable catch returns
                // 0. A missing key also gives 0.
                return bundle.getInt("AppId");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getNotifyChannelName(Context context) {
        try {
            ApplicationInfo applicationInfo = getApplicationInfo2(context);
            if (applicationInfo != null) {
                Bundle bundle = applicationInfo.metaData;
                return bundle.getString("NotifyChannelName");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @SneakyThrows
    public static ApplicationInfo getApplicationInfo2(Context context) {
        return context
                .getPackageManager()
                .getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
    }

}
