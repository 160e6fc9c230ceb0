package com.elmelix.cloudprint;

/**
 * The system codes in use: the one of the current print request, and the one whose templates
 * are being updated.
 */
public class MemorySysCode {

    private static volatile String sysCode;
    private static volatile String updateSysCode;

    public static String getSysCode() {
        return sysCode == null ? InitConfig.getSysCode() : sysCode;
    }

    public static void setSysCode(String code) {
        sysCode = code;
    }

    public static String getUpdateSysCode() {
        return updateSysCode == null ? InitConfig.getSysCode() : updateSysCode;
    }

    public static void setUpdateSysCode(String code) {
        updateSysCode = code;
    }
}
