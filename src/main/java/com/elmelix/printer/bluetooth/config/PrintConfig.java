/*
 * Holds one static boolean, false until setFirmwareVersionEnable changes it, and read back by any
 * caller in the process.
 */
package com.elmelix.printer.bluetooth.config;

public class PrintConfig {
    private static boolean getFirmwareVersionEnable = false;

    public static void setFirmwareVersionEnable(boolean getFirmwareVersionEnable) {
        PrintConfig.getFirmwareVersionEnable = getFirmwareVersionEnable;
    }

    public static boolean isGetFirmwareVersionEnable() {
        return getFirmwareVersionEnable;
    }
}
