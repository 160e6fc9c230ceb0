/*
 * Stand-in for the Umeng APM launch tracer (com.efs.sdk.launch.LaunchManager): a plain stand-in that lets
 * the program's code run. Nothing is traced.
 */
package com.efs.sdk.launch;

import android.content.Context;

public class LaunchManager {

    public static void onTraceApp(Context context, String name, boolean begin) {
    }

    public static void onTracePage(Context context, String name, boolean begin) {
    }

    public static void onTraceBegin(Context context, String name, long time) {
    }

    public static void onTraceEnd(Context context, String name, long time) {
    }
}
