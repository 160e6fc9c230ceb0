/*
 * Argument guards that throw RuntimeException on a null context or on a null or empty system code
 * or app key.
 */
package com.elmelix.utils;

import android.content.Context;
import android.text.TextUtils;

public class PramsChecker {

    public static void checkSysCode(String sysCode) {
        if (TextUtils.isEmpty(sysCode)) {
            throw new RuntimeException("请检查当前系统编码是否正确: " + sysCode);
        }
    }

    public static void checkAppKey(String appKey) {
        if (TextUtils.isEmpty(appKey)) {
            throw new RuntimeException("appKey 不能为空");
        }
    }

    public static void checkContext(Context context) {
        if (context == null) {
            throw new RuntimeException("context 不能为空.");
        }
    }

    /**
     * Checks run context, then sysCode, then appKey, so only the first failure is reported.
     */
    public static void checkPrams(Context appContext, String sysCode, String appKey) {
        checkContext(appContext);
        checkSysCode(sysCode);
        checkAppKey(appKey);
    }

}
