/*
 * Loads sf_loc_config.properties from the app's assets into one process-wide object and serves
 * server addresses, SDK version strings and AOI service values from it. Callers get the shared
 * object through getInstance, then call setEnv so the locate and AOI getters pick the matching
 * test, development or production keys. If the asset cannot be read, the error is logged and the
 * properties stay empty, so every property getter returns null. The error-feedback flag is a
 * separate static switch that needs no instance.
 */
package com.sf.lbs.api.config;

import android.content.Context;

import com.sf.lbs.api.util.CommUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 公共配置文件类
 */
public class Config {

    /**
     * Property key names for sf_loc_config.properties; they are instance fields, not static, so
     * reading them needs a Config object.
     */
    public final String KEY_LOC_SERVER = "LOC_SERVER";
    public final String KEY_LOC_SERVER_TEST = "LOC_SERVER_TEST";
    public final String KEY_LOC_SERVER_PRODUCT = "LOC_SERVER_PRODUCT";
    public final String KEY_LOC_SERVER_DEV = "LOC_SERVER_DEV";
    public final String KEY_SEARCH_SERVER = "SEARCH_SERVER";
    public final String KEY_GEOCODE_SERVER = "GEOCODE_SERVER";
    public final String KEY_REGEOCODE_SERVER = "REGEOCODE_SERVER";
    private final String KEY_VER_NAME = "SDK_VER_NAME";
    private final String KEY_VER_CODE = "SDK_VER_CODE";
    private final String BAIDU_ADDRESS_SEARCH_SERVER = "BAIDU_ADDRESS_SEARCH_SERVER";
    //是否开启定位错误信息反馈
    private static boolean locErrorFeedbackEnabled = true;

    /**
     * AOI keys come in test and product pairs; getAoiServiceAk and getAoiServiceBaseUrl choose one
     * of each pair through isProd.
     */
    public static final String PROPERTY_KEY_AOI_SERVICE_AK_TEST = "AOI_SERVICE_AK_TEST";
    public static final String PROPERTY_KEY_AOI_SERVICE_BASE_URL_TEST = "AOI_SERVICE_BASE_URL_TEST";
    public static final String PROPERTY_KEY_AOI_SERVICE_AK_PRODUCT = "AOI_SERVICE_AK_PRODUCT";
    public static final String PROPERTY_KEY_AOI_SERVICE_BASE_URL_PRODUCT = "AOI_SERVICE_BASE_URL_PRODUCT";
    /**
     * getLocServerIP compares these names ignoring case, but isProd compares "pro" exactly, so
     * "PRO" selects the production locate server while the AOI getters stay on test.
     */
    public static final String ENV_PRODUCTION = "pro";
    public static final String ENV_TEST = "test";
    public static final String ENV_DEVELOPMENT = "dev";
    /**
     * Stays empty, but not null, when the asset fails to load.
     */
    private Properties mPros = null;
    private static Config instance = null;
    private Context mContext = null;
    /**
     * With the default "", getLocServerIP falls through to the test key and isProd returns false.
     */
    private String mStrEnv = "";

    /**
     * Private, so the only way to build a Config is getInstance; a load failure is logged rather
     * than thrown.
     */
    private Config(Context ct) {
        mContext = ct;
        mPros = new Properties();
        try {
            InputStream in = mContext.getAssets().open("sf_loc_config.properties");
            mPros.load(in);
            in.close();
        } catch (IOException e) {
            CommUtil.d(ct, "config", "异常-Config：" + CommUtil.getStackTrace(e));
        }
    }

    /**
     * Synchronized so that concurrent first calls create one instance; the Context from the first
     * call is kept and later contexts are ignored.
     */
    public static synchronized Config getInstance(Context ct) {
        if (instance == null) {
            instance = new Config(ct);
        }
        return instance;
    }

    /**
     * 设置是否开启错误信息反馈
     * @param b 是否开启
     */
    public static void setLocErrorFeedbackEnabled(boolean b) {
        locErrorFeedbackEnabled = b;
    }

    /**
     * 获取是否开启错误信息反馈
     *
     * @return 是否开启错误信息反馈
     */
    public static boolean getLocErrorFeedbackEnabled() {
        return locErrorFeedbackEnabled;
    }

    /**
     * 设置默认环境
     *
     * @param strEnv 环境值
     */
    public void setEnv(String strEnv) {
        mStrEnv = strEnv;
    }

    public String getEnv() {
        return mStrEnv;
    }

    public boolean isProd() {
        return "pro".equals(mStrEnv);
    }

    /**
     * 获取定位地址
     *
     * @return 地址值
     */
    public String getLocServerIP() {
        return getLocServerIP(mStrEnv);
    }

    /**
     * 获取指定环境定位地址
     *
     * @param env 指定环境
     * @return 地址值
     */
    public String getLocServerIP(String env) {
        // Reads the singleton's properties, so getInstance must have run first. Example: "DEV"
        // reads LOC_SERVER_DEV; null or an unknown name such as "staging" reads LOC_SERVER_TEST.
        String strIp;
        if (env == null) {
            strIp = instance.mPros.getProperty(KEY_LOC_SERVER_TEST);
        } else if (env.equalsIgnoreCase(ENV_DEVELOPMENT)) {
            strIp = instance.mPros.getProperty(KEY_LOC_SERVER_DEV);
        } else if (env.equalsIgnoreCase(ENV_TEST)) {
            strIp = instance.mPros.getProperty(KEY_LOC_SERVER_TEST);
        } else if (env.equalsIgnoreCase(ENV_PRODUCTION)) {
            strIp = instance.mPros.getProperty(KEY_LOC_SERVER_PRODUCT);
        } else {
            strIp = instance.mPros.getProperty(KEY_LOC_SERVER_TEST);
        }
        return strIp;
    }

    /**
     * 获取POI搜索服务器地址
     *
     * @return POI搜索服务器地址
     */
    public String getSearchServerIP() {
        return mPros.getProperty(KEY_SEARCH_SERVER);
    }

    /**
     * 获取WIFI服务器地址
     *
     * @return WIFI服务器地址
     */
    public String getWifiServerIP() {
        // The WIFI server shares the locate server address for the current environment.
        return getLocServerIP();
    }

    /**
     * 获取地理编码地址
     *
     * @return 地理编码地址
     */
    public String getGeocodeServerIP() {
        return mPros.getProperty(KEY_GEOCODE_SERVER);
    }

    /**
     * 获取 逆地理编码
     *
     * @return 逆地理编码地址
     */
    public String getRegeocodeServerIP() {
        return mPros.getProperty(KEY_REGEOCODE_SERVER);
    }

    /**
     * 获取SDK版本名称
     *
     * @return SDK版本名称
     */
    public String getSdkVerName() {
        return mPros.getProperty(KEY_VER_NAME);
    }

    /**
     * 获取SDK版本号
     *
     * @return SDK版本号
     */
    public String getSdkVerCode() {
        return mPros.getProperty(KEY_VER_CODE);
    }

    /**
     * 获取百度地址搜索服务器url
     *
     * @return 百度地址搜索服务器url
     */
    public String getBaiduAddressSearchServer() {
        return mPros.getProperty(BAIDU_ADDRESS_SEARCH_SERVER);
    }

    /**
     * AOI服务器请求AK
     *
     * @return ak
     */
    public String getAoiServiceAk() {
        // Defaults to the test key and switches only when the environment is exactly "pro".
        String key = PROPERTY_KEY_AOI_SERVICE_AK_TEST;
        if (isProd()) {
            key = PROPERTY_KEY_AOI_SERVICE_AK_PRODUCT;
        }
        return mPros.getProperty(key);
    }

    /**
     * AOI服务器URL
     *
     * @return url
     */
    public String getAoiServiceBaseUrl() {
        // Same test-or-product choice as getAoiServiceAk, applied to the base URL keys.
        String key = PROPERTY_KEY_AOI_SERVICE_BASE_URL_TEST;
        if (isProd()) {
            key = PROPERTY_KEY_AOI_SERVICE_BASE_URL_PRODUCT;
        }
        return mPros.getProperty(key);
    }
}
