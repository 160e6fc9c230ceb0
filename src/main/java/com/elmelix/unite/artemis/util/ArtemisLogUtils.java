package com.elmelix.unite.artemis.util;

import android.content.pm.PackageManager;
import android.os.Build;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.utils.AppInfoUtil;

public class ArtemisLogUtils {
    private ArtemisLogUtils() {
    }

    public static final String TAG = "ComCourier";
    private static String versionName;

    public static FileLog getFileLog() {
        // Every method here writes through the single FileLog registered under TAG.
        return FileLogFactory.get(TAG);
    }

    /**
     * dump a Verbose log to ComCourier  FileLog by default
     *
     * @param format format
     * @param args   args
     */
    public static void v(String format, Object... args) {
        getFileLog().v(getVersionNameAndFormat(format), args);
    }

    /**
     * dump a Debug log to ComCourier  FileLog by default
     *
     * @param format format
     * @param args   args
     */
    public static void d(String format, Object... args) {
        getFileLog().d(getVersionNameAndFormat(format), args);
    }

    /**
     * dump a Warning log to ComCourier  FileLog by default
     *
     * @param format format
     * @param args   args
     */
    public static void w(String format, Object... args) {
        getFileLog().w(getVersionNameAndFormat(format), args);
    }

    /**
     * dump a error log to ComCourier  FileLog by default
     *
     * @param format format
     * @param args   args
     */
    public static void e(String format, Object... args) {
        getFileLog().e(getVersionNameAndFormat(format), args);
    }

    /**
     * dump a error log to ComCourier  FileLog by default
     *
     * @param tr throwable
     */
    public static void e(Throwable tr) {
        // tr must not be null. Its message is logged as is, without the device and version prefix.
        getFileLog().e(tr, tr.getMessage());
    }

    /**
     * dump a error log to ComCourier  FileLog by default
     *
     * @param tr     throwable
     * @param format format
     * @param args   args
     */
    public static void e(Throwable tr, String format, Object... args) {
        getFileLog().e(tr, getVersionNameAndFormat(format), args);
    }

    public static String getVersionNameAndFormat(String format) {
        // The prefix is built once and cached in a static field. If the version lookup fails, the
        // field stays unset and the next call tries again.
        if (StringUtils.isEmpty(versionName)) {
            try {
                // For example "[brand,model,13,1.2.0] " goes before every formatted message. The
                // trailing space separates it from the message text.
                versionName = "[" + Build.BRAND + "," + Build.MODEL + "," + Build.VERSION.RELEASE + "," + AppInfoUtil.getVersionName() + "] ";
            } catch (PackageManager.NameNotFoundException e) {

            }
        }
        return versionName + format;
    }
}
