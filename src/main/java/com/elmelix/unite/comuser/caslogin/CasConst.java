/*
 * Holds CAS endpoint strings as process-wide static fields in a class that cannot be instantiated.
 * The login, logout, server-prefix and system URLs start empty and stay so until their setters are
 * called, while the store key can only be read.
 */
package com.elmelix.unite.comuser.caslogin;

public final class CasConst {

    /**
     * Every getter returns the current static value, so a caller that reads before configuration
     * gets an empty string.
     */
    private static String casLoginUrl = "";
    private static String casServerUrlPrefix = "";
    private static String casLogoutUrl = "";
    private static String sysUrl = "";
    private static String storeKey = "STORE_KEY_PLACEHOLDER";

    /**
     * 禁止构造器
     */
    private CasConst() {
    }


    public static void setCasLoginUrl(String casLoginUrl) {
        CasConst.casLoginUrl = casLoginUrl;
    }


    public static String getCasLoginUrl() {
        return casLoginUrl;
    }

    public static void setCasLogoutUrl(String casLogoutUrl) {
        CasConst.casLogoutUrl = casLogoutUrl;
    }

    public static String getCasLogoutUrl() {
        return casLogoutUrl;
    }


    public static void setSysUrl(String sysUrl) {
        CasConst.sysUrl = sysUrl;
    }

    public static String getSysUrl() {
        return sysUrl;
    }

    public static String getCasServerUrlPrefix() {
        return casServerUrlPrefix;
    }

    public static void setCasServerUrlPrefix(String casServerUrlPrefix) {
        CasConst.casServerUrlPrefix = casServerUrlPrefix;
    }

    public static String getStoreKey() {
        return storeKey;
    }

}
