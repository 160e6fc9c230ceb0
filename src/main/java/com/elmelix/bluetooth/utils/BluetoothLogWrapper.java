/*
 * Forwards debug logs to PrinterBlueLog only when AppInfoUtil.isDebug() is true.
 */
package com.elmelix.bluetooth.utils;

import com.elmelix.utils.AppInfoUtil;

public class BluetoothLogWrapper {
    public static void d(String format, Object... args) {
        if (AppInfoUtil.isDebug()) {
            PrinterBlueLog.d(format, args);
        }
    }
}
