/*
 * Static logging helpers that write through one FileLog fetched from FileLogFactory under the
 * fixed tag. Each level method puts a bracketed device and app-version prefix in front of the
 * message format, then passes the format and arguments on. The prefix is built once and cached in
 * a static field for later calls.
 */
package com.elmelix.basestore.utils;

import android.content.pm.PackageManager;
import android.os.Build;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.base.AppContext;

/**
 * 日志输出
 */

public class BaseStoreLogUtils {
    private static final String TAG = "baseStore";
    /**
     * Cached prefix shared by every log call; it stays empty until getVersionNameAndFormat first
     * builds it.
     */
    private static String mVersionName;

    private BaseStoreLogUtils() {
    }

    public static FileLog getFileLog() {
        return FileLogFactory.get(TAG);
    }

    /**
     * 输出logv消息
     */
    public static void v(String info, Object... args) {
        FileLog fileLog = FileLogFactory.get(TAG);
        fileLog.v(getVersionNameAndFormat(info), args);
    }

    /**
     * 输出logd消息
     */
    public static void d(String info, Object... args) {
        FileLog fileLog = FileLogFactory.get(TAG);
        fileLog.d(getVersionNameAndFormat(info), args);
    }

    /**
     * 输出logw消息
     */
    public static void w(String info, Object... args) {
        FileLog fileLog = FileLogFactory.get(TAG);
        fileLog.w(getVersionNameAndFormat(info), args);
    }

    /**
     * 输出loge消息
     */
    public static void e(String info, Object... args) {
        FileLog fileLog = FileLogFactory.get(TAG);
        fileLog.e(getVersionNameAndFormat(info), args);
    }

    /**
     * 输出loge消息
     */
    public static void e(Throwable throwable, String info, Object... args) {
        FileLog fileLog = FileLogFactory.get(TAG);
        fileLog.e(throwable, getVersionNameAndFormat(info), args);
    }

    public static void e(Throwable ex) {
        FileLog fileLog = FileLogFactory.get(TAG);
        fileLog.e(ex, ex.getMessage());
    }

    public static String getVersionNameAndFormat(String format) {
        // Rebuilds only while the cache is empty per StringUtils.isEmpty, so a lookup that failed
        // is tried again on the next call.
        if (StringUtils.isEmpty(mVersionName)) {
            try {
                // Prefix shape is brand, model, OS release and this package's versionName, joined
                // by commas in brackets with a trailing space; for example the format "x=%d"
                // becomes "[brand,model,release,version] x=%d".
                mVersionName = "[" + Build.BRAND + "," + Build.MODEL + "," + Build.VERSION.RELEASE + "," +
                        AppContext.getAppContext().getPackageManager().getPackageInfo(AppContext.getAppContext().getPackageName(), 0).versionName + "] ";
            } catch (PackageManager.NameNotFoundException e) {
                e(e, e.getMessage());
            }
        }
        return mVersionName + format;
    }
}
