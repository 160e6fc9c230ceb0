/*
 * Writes local log lines through the file logger tagged "sfacLog", putting a cached device and app
 * version tag in front of each format string.
 */
package com.elmelix.unite.arch;

import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.base.AppContext;

/**
 * 本地Log日志工具类
 *
 */
public class SfacLogUtils {

    private static final String TAG = "sfacLog";
    /**
     * Built on first use and reused; stays empty while building it fails.
     */
    private static String versionName;

    private SfacLogUtils() {
    }

    public static FileLog getFileLog() {
        return FileLogFactory.get(TAG);
    }

    public static void v(String format, Object... args) {
        getFileLog().v(getVersionNameAndFormat(format), args);
    }

    public static void d(String format, Object... args) {
        getFileLog().d(getVersionNameAndFormat(format), args);
    }

    public static void w(String format, Object... args) {
        getFileLog().w(getVersionNameAndFormat(format), args);
    }

    public static void e(String format, Object... args) {
        getFileLog().e(getVersionNameAndFormat(format), args);
    }

    public static void e(Throwable throwable, String format, Object... args) {
        getFileLog().e(throwable, getVersionNameAndFormat(format), args);
    }

    public static void e(Throwable throwable) {
        // The exception message is used as the format as is, without the version prefix.
        getFileLog().e(throwable, throwable.getMessage());
    }

    public static String getVersionNameAndFormat(String str) {
        if(TextUtils.isEmpty(versionName)){
            try {
                // Gives "[brand,model,release,versionName] ", e.g. "[B,M,13,2.1] " in front of
                // "msg".
                versionName = "[" + Build.BRAND + "," + Build.MODEL + "," + Build.VERSION.RELEASE +"," + AppContext.getAppContext().getPackageManager().getPackageInfo(AppContext.getAppContext().getPackageName(), 0).versionName + "] ";
            } catch (PackageManager.NameNotFoundException ex) {
                // ignore
            }
        }
        return versionName + str;
    }
}
