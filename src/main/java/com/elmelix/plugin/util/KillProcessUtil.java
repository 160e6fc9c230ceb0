/*
 * Asks ActivityManager to kill the background processes named after the app's package with the
 * suffixes :p0, :p1 and :p2; for package a.b the names are a.b:p0 to a.b:p2.
 */
package com.elmelix.plugin.util;

import android.app.ActivityManager;
import android.content.Context;

public class KillProcessUtil {

    public static void forceExitApp(Context context) {
        // Any exception, for example a SecurityException when the kill permission is missing, is
        // swallowed, so a failure is silent.
        try {
            ActivityManager activityMgr = (ActivityManager) context.getSystemService(android.content.Context.ACTIVITY_SERVICE);
            activityMgr.killBackgroundProcesses(context.getPackageName() + ":p0");
            activityMgr.killBackgroundProcesses(context.getPackageName() + ":p1");
            activityMgr.killBackgroundProcesses(context.getPackageName() + ":p2");
        } catch (Exception ignore) {
        }
    }
}
