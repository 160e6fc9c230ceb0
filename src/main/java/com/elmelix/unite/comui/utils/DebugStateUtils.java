/*
 * Reports whether the app's manifest meta-data marks it as a debug or test build, by reading the
 * boolean key isDebugState from the package's ApplicationInfo.
 */
package com.elmelix.unite.comui.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 用于判断当前APP是否是测试环境或者调试环境, Debug 或者 Release，可针对特殊需求修改
 */
public class DebugStateUtils {

    private DebugStateUtils() {

    }

    /**
     * 是否是调试模式
     * 
     * @param context 上下文对象
     * @return true 为Debug/Sit等内部测试环境 false 为正式生产环境
     */
    public static boolean isDebugState(Context context) {
        try {
            ApplicationInfo applicationInfo = getApplicationInfo(context);
            if (null != applicationInfo) {
                // With no meta-data bundle this line throws, and the catch turns that, like a
                // missing package, into false. A missing key also gives false.
                boolean isDebugState = applicationInfo.metaData.getBoolean("isDebugState", false);
                return isDebugState;
            }
        } catch (Exception e) {
            LogUtils.e("Could not read InstallChannel meta-data from AndroidManifest.xml", e);
            LogUtils.e(e.getMessage(), e);
        }
        return false;
    }

    public static ApplicationInfo getApplicationInfo(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA);
    }
}
