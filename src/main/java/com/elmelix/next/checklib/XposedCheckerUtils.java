package com.elmelix.next.checklib;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Xposed 环境检测：框架的类可被加载、调用栈中有框架的方法，或装有框架的安装器，任一成立即为不安全
 */
public class XposedCheckerUtils {

    private static final String XPOSED_BRIDGE = "de.robv.android.xposed.XposedBridge";
    private static final String XPOSED_INSTALLER = "de.robv.android.xposed.installer";

    private XposedCheckerUtils() {
    }

    public static boolean detect(Context context) {
        return isBridgeLoadable() || isBridgeOnStack() || isInstallerInstalled(context);
    }

    private static boolean isBridgeLoadable() {
        try {
            ClassLoader.getSystemClassLoader().loadClass(XPOSED_BRIDGE);
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }

    private static boolean isBridgeOnStack() {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            if (element.getClassName().startsWith(XPOSED_BRIDGE)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isInstallerInstalled(Context context) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(XPOSED_INSTALLER, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
