/*
 * Writes SDK log lines to a file logger looked up by tag, putting a bracketed device and app
 * description in front of every message format. Each level method first passes its format through
 * getVersionNameAndFormat, which builds that prefix lazily from the tracker's Context and keeps it
 * in a static field for later calls. Until a Context is set, formats pass through with no prefix.
 */
package com.sf.event.log;

import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.sf.event.SfEventTrack;

public class SfEventLogUtils {
    private static final String TAG = "SfEventLog";

    private SfEventLogUtils() {
    }

    public static FileLog getFileLog() {
        return FileLogFactory.get(TAG);
    }

    public static void v(String messageFormat, Object... params) {
        getFileLog().v(getVersionNameAndFormat(messageFormat), params);
    }

    public static void d(String messageFormat, Object... params) {
        getFileLog().d(getVersionNameAndFormat(messageFormat), params);
    }

    public static void w(String messageFormat, Object... params) {
        getFileLog().w(getVersionNameAndFormat(messageFormat), params);
    }

    public static void e(String messageFormat, Object... params) {
        getFileLog().e(getVersionNameAndFormat(messageFormat), params);
    }

    public static void e(Throwable e, String messageFormat, Object... params) {
        getFileLog().e(e, getVersionNameAndFormat(messageFormat), params);
    }

    public static void e(Throwable t) {
        // The Throwable's own message is used as the log text, and it does not go through the
        // prefix step.
        getFileLog().e(t, t.getMessage());
    }


    private static String mVersionName;

    public static String getVersionNameAndFormat(String format) {
        // Without a Context the package manager cannot be reached, so the format is returned as it
        // is and the prefix is tried again on a later call.
        if (SfEventTrack.sharedInstance().getContext() == null) {
            return format;
        }
        if (TextUtils.isEmpty(mVersionName)) {
            //品牌、型号、系统版本、应用版本
            try {
                // The result has the shape "[brand,model,release,versionName] ", with a trailing
                // space so the format text that follows is set apart.
                mVersionName = "[" + android.os.Build.BRAND + "," + android.os.Build.MODEL + "," +
                        Build.VERSION.RELEASE + "," + SfEventTrack.sharedInstance().getContext()
                        .getPackageManager().getPackageInfo(SfEventTrack.sharedInstance()
                                .getContext().getPackageName(),
                                0).versionName + "] ";
            } catch (PackageManager.NameNotFoundException e) {
                d(e.getMessage());
            }
        }
        return mVersionName + format;
    }
}
