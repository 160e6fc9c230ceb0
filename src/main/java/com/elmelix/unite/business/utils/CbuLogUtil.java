/*
 * Builds a bracketed prefix of device brand, model, Android release and the app's versionName,
 * once per process, and prepends it to log format strings for the log helpers in this package.
 */
package com.elmelix.unite.business.utils;

import android.content.pm.PackageManager;
import android.os.Build;

import com.elmelix.base.AppContext;
import com.elmelix.unite.comui.utils.StringUtils;

public final class CbuLogUtil {

    private CbuLogUtil() {

    }

    /**
     * Lazily filled cache of the prefix, for example "[brand,model,release,1.2.3] ". It is rebuilt
     * on any call that finds it empty.
     */
    private static String mVersionName;

    public static String getVersionNameAndFormat(String format) {
        if (StringUtils.isEmpty(mVersionName)) {
            try {
                mVersionName = "[" + Build.BRAND + ","
                        + Build.MODEL + ","
                        + Build.VERSION.RELEASE + ","
                        + AppContext.getAppContext().getPackageManager()
                        .getPackageInfo(AppContext.getAppContext().getPackageName(), 0).versionName + "] ";
            } catch (PackageManager.NameNotFoundException e) {
                BusinessLogUtils.e(e, e.getMessage());
            }
        }
        return mVersionName + format;
    }
}
