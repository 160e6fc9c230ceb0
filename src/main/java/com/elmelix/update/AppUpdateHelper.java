package com.elmelix.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.elmelix.base.AppContext;

/**
 * The installed app's version, which a version check compares against.
 */
public class AppUpdateHelper {

    private AppUpdateHelper() {
    }

    /** The installed version code; 0 when it can't be read. */
    public static long getVersionCode() {
        Context context = AppContext.getAppContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
