package com.sf.appUpdater.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 当前应用信息
 */
public class AppUtils {

    /** 当前应用的versionCode，取不到时为0 */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return (int) info.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            MainLogUtils.e(e);
            return 0;
        }
    }
}
