/*
 * Reads build and package details of the running app: a debug flag from the generated build
 * config, and the package name, package info and version name, all taken through the package
 * manager of the shared application context.
 */
package com.elmelix.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.elmelix.base.AppContext;
import com.elmelix.base.BuildConfig;

public class AppInfoUtil {
    public static boolean isDebug()
    {
        return BuildConfig.DEBUG;
    }
    //获取包信息
    public static PackageInfo getPackageInfo() throws PackageManager.NameNotFoundException {

        // Flags 0 asks for no optional sections, which is enough for versionName.
        return getPackageManager().
                getPackageInfo(getPackageName(),0);
    }
    //获取versionName
    public static String getVersionName() throws PackageManager.NameNotFoundException {
        return getPackageInfo().versionName;
    }
    //获取包管理
    public static PackageManager getPackageManager(){
        return AppContext.getAppContext().getPackageManager();
    }
    //获取包名
    public static String getPackageName(){
        return AppContext.getAppContext().
                getPackageName();
    }
}
