/*
 * Singleton, created through a holder class, that reads values from the app's manifest meta-data
 * via PackageManager and caches most of them in volatile fields. isEncrypt and getChannelKey
 * re-read on each call; IsDebug reads once; the string getters re-read while their cached value is
 * empty. App key, secret and app code are fixed strings, and the CAS key is derived from the
 * version name. Lookup failures are logged through LogUtils and fall back to a default or the last
 * stored value.
 */
package com.elmelix.unite.comui.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ManifestUtils {
    private static class ManifestUtilsHolder {
        /**
         * Built when the holder class is first loaded by getInstance; class initialisation
         * guarantees a single instance even under concurrent first calls.
         */
        private final static ManifestUtils sInstance = new ManifestUtils();
    }

    public static ManifestUtils getInstance(){
        return ManifestUtilsHolder.sInstance;
    }

    private volatile boolean mIsDebug = false;
    /**
     * Records that IsDebug has made its one read attempt.
     */
    private volatile boolean mDebugRead = false;
    private volatile String mDebugAddr;
    private volatile String mImageUploadAddr;
    private volatile String mHttpAddr;
    private volatile String mAppKey;
    private volatile String mAppSecret;
    private volatile String mCasAppKey;
    private volatile String mCasLoginSystemUrl;
    private volatile int mAppId;
    private volatile String mAppCode;
    private volatile String mCasLoginUrl;
    private volatile String mCasLoginUrlNew;
    private volatile boolean mIsEncrypt = false;

    private volatile int mChannelKey = 0;

    private ManifestUtils(){
    }

    /**
     * Re-reads on each call; if the lookup throws, the last stored value (initially false) is
     * returned.
     */
    public synchronized boolean isEncrypt(Context context){
        try {
            ApplicationInfo appInfo = getApplicationInfo(context);
            if (appInfo != null) {
                mIsEncrypt = appInfo.metaData.getBoolean("isEncrypt", false);
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(e.getMessage(), e);
        }
        return mIsEncrypt;
    }

    public synchronized int getChannelKey(Context context){
        try {
            ApplicationInfo appInfo = getApplicationInfo(context);
            if (appInfo != null) {
                // A missing key gives the default 0.
                mChannelKey = appInfo.metaData.getInt("CHANNEL_KEY", 0);
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(e.getMessage(), e);
        }
        return mChannelKey;
    }

    public synchronized boolean IsDebug(Context context) {
        if(!mDebugRead){
            // Set before the lookup, so even a failed lookup is not retried and mIsDebug stays
            // false for the process.
            mDebugRead = true;
            try {
                ApplicationInfo appInfo = getApplicationInfo(context);
                if (appInfo != null) {
                    mIsDebug = appInfo.metaData.getBoolean("isDebug", false);
                }
            } catch (PackageManager.NameNotFoundException e) {
                LogUtils.e(e.getMessage(), e);
            }
        }
        return mIsDebug;
    }

    public String getDebugAddr(Context context) {
        if(StringUtils.isEmpty(mDebugAddr)){
            try {
                ApplicationInfo appInfo = getApplicationInfo(context);
                if (appInfo != null) {
                    // A missing key yields the text "null" through string concatenation; a numeric
                    // value becomes its string form, e.g. 8080 gives "8080".
                    mDebugAddr = appInfo.metaData.get("Debug_Host") + "";
                }
            } catch (Exception e) {
                LogUtils.e(e.getMessage(), e);
            }
        }
        return mDebugAddr;
    }

    public String getImageUploadAddr(Context context){
        if(StringUtils.isEmpty(mImageUploadAddr)){
            try {
                ApplicationInfo appInfo = getApplicationInfo(context);
                if (appInfo != null) {
                    mImageUploadAddr = appInfo.metaData.get("ImageUpload_Host") + "";
                }
            } catch (Exception e) {
                LogUtils.e(e.getMessage(), e);
            }
        }
        return mImageUploadAddr;
    }

    public String getHttpAddr(Context context) {
        if (StringUtils.isEmpty(mHttpAddr)) {
            try {
                ApplicationInfo appInfo = getApplicationInfo(context);
                if (appInfo != null) {
                    mHttpAddr = appInfo.metaData.get("Http_Host") + "";
                }
            } catch (Exception e) {
                LogUtils.e(e.getMessage(), e);
            }
        }
        return mHttpAddr;
    }

    public String getAppKey(Context context) {
        if (StringUtils.isEmpty(mAppKey)) {
            mAppKey = "hmt";
        }
        return mAppKey;
    }
    public String getAppSecret(Context context) {
        if (StringUtils.isEmpty(mAppSecret)) {
            mAppSecret = "YOUR_APP_SECRET";
        }
        return mAppSecret;
    }
    public String getCASAppKey(Context context) {
        String versionSimple = getSimpleVersionName(context);
        if (StringUtils.isEmpty(versionSimple)) {
            mCasAppKey = "hmt";
        } else {
            mCasAppKey = "hmt_V_MDFY" + versionSimple;
        }
        return mCasAppKey;
    }

    /**
     * 按照1.2.3.4.5.XXXX这样的格式抽取版本号
     * @param context
     * @return
     */
    private String getSimpleVersionName(Context context){
        if(context == null){
            return "";
        }
        String versionName = AppUtils.getVersionName(context);
        if(StringUtils.isEmpty(versionName)){
            return "";
        }
        // split takes a regex, hence the escaped dot.
        String[] spitStrs = versionName.split("\\.");
        if(spitStrs == null || spitStrs.length == 0){
            return "";
        }
        switch (spitStrs.length) {
            case 0:
                return "";
            case 1:
                return spitStrs[0];
            case 2:
                return (spitStrs[0] + "." + spitStrs[1]);
            default:
                return (spitStrs[0] + "." + spitStrs[1] + "." + spitStrs[2]);
        }
    }

    public String getCasLoginSystemUrl(Context context) {
        if (StringUtils.isEmpty(mCasLoginSystemUrl)) {
            try {
                ApplicationInfo appInfo = getApplicationInfo(context);
                if (appInfo != null) {
                    mCasLoginSystemUrl = appInfo.metaData.get("Cas_Login_System_Url") + "";
                }
            } catch (Exception e) {
                LogUtils.e(e.getMessage(), e);
            }
        }
        return mCasLoginSystemUrl;
    }

    public String getCasLoginUrl(Context context) {
        if (StringUtils.isEmpty(mCasLoginUrl)) {
            try {
                ApplicationInfo appInfo = getApplicationInfo(context);
                if (appInfo != null) {
                    mCasLoginUrl = appInfo.metaData.get("Cas_Login_Url") + "";
                }
            } catch (Exception e) {
                LogUtils.e(e.getMessage(), e);
            }
        }
        return mCasLoginUrl;
    }

    public String getCasLoginUrlNew(Context context) {
        if (StringUtils.isEmpty(mCasLoginUrlNew)) {
            try {
                ApplicationInfo appInfo = getApplicationInfo(context);
                if (appInfo != null) {
                    mCasLoginUrlNew = appInfo.metaData.get("Cas_Login_Url_New") + "";
                }
            } catch (Exception e) {
                LogUtils.e(e.getMessage(), e);
            }
        }
        return mCasLoginUrlNew;
    }

    public int getAppId(Context context) {
        // Zero means not yet read; getInt without a default also returns 0 for a missing key, so
        // the lookup repeats on each call until a non-zero id is stored.
        if (mAppId == 0) {
            try {
                ApplicationInfo appInfo = getApplicationInfo(context);
                if (appInfo != null) {
                    mAppId = appInfo.metaData.getInt("AppId");
                    return mAppId;
                }
            } catch (Exception e) {
                LogUtils.e(e.getMessage(), e);
            }
            return 0;
        } else {
            return mAppId;
        }
    }

    public String getAppCode(Context context) {
        // Uses IsDebug's one-time read, so the choice is fixed after the first call.
        if(IsDebug(context)){
            return "YOUR_DEBUG_APP_CODE";
        } else {
            return "YOUR_RELEASE_APP_CODE";
        }
    }

    private ApplicationInfo getApplicationInfo(Context context) throws PackageManager.NameNotFoundException{
        // GET_META_DATA is needed for metaData to be filled in the returned info.
        return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
    }

    /**
     * Uncached lookup of any key; a missing key gives "null", and "" is returned only when the
     * lookup throws.
     */
    public String getValueByKey(Context context, String key){
        try {
            ApplicationInfo appInfo = getApplicationInfo(context);
            if (appInfo != null) {
                return appInfo.metaData.get(key) + "";
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage(), e);
        }
        return "";
    }
}
