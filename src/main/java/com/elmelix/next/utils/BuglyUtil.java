/*
 * Starts the Bugly crash reporter by reflection, looking its class up by name at run time; any
 * failure, including a missing class, is caught and logged through MainLogUtils instead of thrown.
 */
package com.elmelix.next.utils;

import android.content.Context;

import java.lang.reflect.Method;

public class BuglyUtil {

    public static void init(Context context) {
        try {
            Class crashReportClass   = Class.forName("com.tencent.bugly.Bugly");
            Method initMethod =         crashReportClass.getDeclaredMethod("init", Context.class, String.class, boolean.class);
            initMethod.setAccessible(true);
            // The null target fits a static init; the arguments match the looked-up (Context,
            // String, boolean) signature.
            initMethod.invoke(null, context, "YOUR_BUGLY_APP_ID", true);
            MainLogUtils.d("Bugly 注册成功,查看后台数据请联系：00000000");
        } catch (Exception e) {
            e.printStackTrace();
            MainLogUtils.e(e, "Bugly 注册失败");
        }
    }
}
