package com.elmelix.cloudprint;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * What the cloud-print SDK was started with: the app context, the default system code, the keys
 * of each system (the default one and those added by otherSysInit) and the cache folder.
 */
public class InitConfig {

    private static Context appContext;
    private static String sysCode;
    private static String cachePath;
    private static final Map<String, String[]> KEYS = new HashMap<>();

    static synchronized void init(Context context, String code, String appKey, String secretKey, String cache) {
        appContext = context.getApplicationContext();
        sysCode = code;
        cachePath = cache;
        addSystem(code, appKey, secretKey);
    }

    static synchronized void addSystem(String code, String appKey, String secretKey) {
        KEYS.put(code, new String[]{appKey, secretKey});
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getSysCode() {
        return sysCode;
    }

    public static String getCachePath() {
        return cachePath;
    }

    public static synchronized String getAppKey(String code) {
        String[] keys = KEYS.get(code);
        return keys == null ? null : keys[0];
    }

    public static synchronized String getSecretKey(String code) {
        String[] keys = KEYS.get(code);
        return keys == null ? null : keys[1];
    }
}
