/*
 * Static logging facade that writes through the FileLog named "networkLog". Each format string
 * gets a device and app prefix, which is built the first time a message is logged after init has
 * supplied a context, and then cached. Every level method goes through getVersionNameAndFormat
 * before handing the format and arguments to FileLog.
 */
package com.sf;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;

public class NetLogUtils {

    private static final String TAG = "networkLog";
    private static String mVersionName;
    /**
     * Set by init; until then the version prefix cannot be built.
     */
    public static Context context;

    private NetLogUtils() {
        // Access static method
    }

    public static void init(Context context) {
        NetLogUtils.context = context;
    }

    public static Context getContext() {
        return context;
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

    public static void e(Throwable t, String format, Object... args) {
        getFileLog().e(t, getVersionNameAndFormat(format), args);
    }

    public static void e(Throwable t) {
        // Uses the throwable's own message as the format string.
        getFileLog().e(t, t.getMessage());
    }

    public static String getVersionNameAndFormat(String format) {
        // Built only once: with a context, the prefix looks like
        // "[brand,model,release,versionName] " and is reused afterwards because mVersionName is no
        // longer empty.
        if (TextUtils.isEmpty(mVersionName) && context != null) {
            try {
                mVersionName = "[" + Build.BRAND + "," + Build.MODEL
                        + "," + Build.VERSION.RELEASE + ","
                        + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName
                        + "] ";
            } catch (Exception e) {
                d(e.getMessage());
            }
        }
        return mVersionName + format;
    }
}
