/*
 * Forwards a debug message and its format arguments to DigitalplatformLogUtils.d.
 */
package com.elmelix.unite.digitalplatform.utils;

public class RNPluginJumpErrorUtils {

    public static void d(String msg, Object... args) {
        DigitalplatformLogUtils.d(msg, args);
    }
}
