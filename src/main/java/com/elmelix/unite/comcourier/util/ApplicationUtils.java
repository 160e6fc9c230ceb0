package com.elmelix.unite.comcourier.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * 查询其他应用是否安装
 */
public class ApplicationUtils {

    public static boolean isInstalled(Context context, String packageName) {
        return installedVersion(context, packageName) >= 0;
    }

    /** 已安装应用的版本号，未安装时为 -1 */
    public static int installedVersion(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return -1;
        }
    }

    /** 是否有页面能处理该 action */
    public static boolean isActionInstalled(Context context, String action) {
        return !context.getPackageManager().queryIntentActivities(new Intent(action), 0).isEmpty();
    }
}
