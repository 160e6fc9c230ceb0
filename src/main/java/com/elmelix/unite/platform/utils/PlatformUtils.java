/*
 * Shared static helpers with no state; the appkey check is a fixed pass that returns true.
 */
package com.elmelix.unite.platform.utils;

/**
 * 公共工具方法类.
 *
 */
public class PlatformUtils {

    /**
     * 目前不校验 appkey，任何值（包括 null）都视为有效.
     */
    public static boolean appkeyIsOk(String appkey) {
        boolean flag = true;
        return flag;
    }
}
