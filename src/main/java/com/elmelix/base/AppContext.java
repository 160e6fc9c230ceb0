package com.elmelix.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * The program's Application, handed in once at start-up ({@code MainApplication.onCreate}) and read
 * everywhere else. Callers cast {@link #getAppContext()} to the Application's interfaces, so it returns
 * the Application itself.
 */
public final class AppContext {

    private static Application sApplication;
    private static Handler sMainHandler;

    private AppContext() {
    }

    public static void injectContext(Application application) {
        sApplication = application;
    }

    public static Application getAppContext() {
        return sApplication;
    }

    public static synchronized Handler getMainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    public static Handler getHandler() {
        return getMainHandler();
    }

    public static String[] getStringArray(int resId) {
        return sApplication.getResources().getStringArray(resId);
    }

    public static String getPackageName() {
        return sApplication.getPackageName();
    }

    public static String getAppVersionName() {
        try {
            PackageInfo info = sApplication.getPackageManager().getPackageInfo(sApplication.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
