/*
 * Holds the HTTP layer's settings: debug and certificate flags, default connect/read/write
 * timeouts, domain fallback settings, communication encryption keys and an optional custom HTTPS
 * verification set. Values are collected on the nested Builder and copied once by the constructor.
 * The constructor checks the timeouts first, then requires that a custom HTTPS rule comes with all
 * three of its objects, and last builds a default FallbackInitConfig when embedded domains were
 * supplied. Any failed check throws a RuntimeException, so an invalid builder never produces a
 * config.
 */
package com.sf.network.http;

import android.util.Log;

import com.sf.network.http.engine.AbstractHttpTaskEngine;
import com.sf.network.http.fallback.FallbackInitConfig;
import com.sf.network.http.utils.FallbackUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Http 请求配置类
 */
public final class HttpConfig {

    public boolean isDebug;
    public boolean isIgnoreCert;
    /**
     * Each of the three timeouts has already passed checkTimeOut, so its value lies in 1..1000
     * inclusive.
     */
    public int defaultConnectTimeOut;
    public int defaultReadTimeOut;
    public int defaultWriteTimeOut;

    //#region 域名容灾参数配置
    public FallbackInitConfig fallbackInitConfig;
    /**
     * Per-name fallback configs from builderFallbackConfig; this is null unless that method
     * accepted at least one entry before build, so readers must check for null.
     */
    public final Map<String, FallbackInitConfig> fallbackInitConfigMap;
    //#endregion

    //#region 通信加密 秘钥相关
    public final String appKey;// 通信加密 secret key
    public final String appCode;// 通信加密 app code
    //#endregion

    //#region Https 自定义 证书验证规则
    boolean isCustomHttpsVerifyRule;// 控制是否自定义https request 的ssl验证规则
    /**
     * These three are needed only when isCustomHttpsVerifyRule is true, and checkVerifyRule
     * guarantees they are all non-null in that case; otherwise any of them may be null.
     */
    SSLSocketFactory sslSocketFactory;
    X509TrustManager x509TrustManager;//  X509 证书信息管理器自定义
    HostnameVerifier hostnameVerifier;
    //#endregion

    public HttpConfig(Builder builder) {
        this.isDebug = builder.debug;
        this.isIgnoreCert = builder.ignoreCert;

        // Runs on the builder's values before any timeout field is assigned, so an out-of-range
        // value aborts construction.
        checkTimeOut(builder);

        this.defaultConnectTimeOut = builder.defaultConnectTimeOut;
        this.defaultReadTimeOut = builder.defaultReadTimeOut;
        this.defaultWriteTimeOut = builder.defaultWriteTimeOut;

        this.isCustomHttpsVerifyRule = builder.isCustomHttpsVerifyRule;
        this.sslSocketFactory = builder.sslSocketFactory;
        this.x509TrustManager = builder.x509TrustManager;
        this.hostnameVerifier = builder.hostnameVerifier;

        //#region 算法容灾初始化参数 get set
        this.fallbackInitConfigMap = builder.fallbackInitConfigMap;
        //#endregion

        //#region 通信加密 秘钥相关 get set
        this.appKey = builder.appKey;
        this.appCode = builder.appCode;
        //#endregion

        checkVerifyRule();
        // Comes after checkVerifyRule, so the default fallback config is built only once both
        // checks have passed.
        initDefaultFallBackConfig(builder);
    }

    /**
     * check ssl config
     */
    private void checkVerifyRule(){
        // A custom rule with the socket factory, trust manager or hostname verifier missing is
        // rejected; when the flag is false, none of the three values is checked.
        if (isCustomHttpsVerifyRule
                && (sslSocketFactory == null
                || x509TrustManager == null
                || hostnameVerifier == null)) {
            throw new RuntimeException("if you want a custom https verify rule,"
                    + "you should create your SSLContext, X509TrustManager and HostnameVerifier!!!");
        }
    }

    /**
     * 初始化默认 域名容灾 config
     */
    private void initDefaultFallBackConfig(Builder builder) {
        ArrayList<String> embeddedDomains = builder.embeddedDomains;
        // Without embedded domains fallbackInitConfig stays null, and nearestAccessUrl and
        // getDomainsUrl are then not used at all; otherwise both are passed through as given,
        // possibly null.
        if (embeddedDomains != null) {
            fallbackInitConfig = new FallbackInitConfig.Builder()
                    .buildDefaultHosts(embeddedDomains)
                    .buildNearestAccessUrl(builder.nearestAccessUrl)
                    .buildHostsUrl(builder.getDomainsUrl)
                    .build();
        }
    }

    /**
     * 检查 域名地址合法性
     */
    private void checkDomains(ArrayList<String> defaultDomainList) {
        // A null list is accepted silently, and each invalid URL is only logged, not removed or
        // rejected, so the list is left unchanged.
        if (defaultDomainList == null) return;
        for (String url : defaultDomainList) {
            if (!FallbackUtil.isAvailableUrl(url)) {
                Log.e("HttpConfig", url + " is invalid! example:https://www.courier.example:80/");
            }
        }
    }

    //#region 超时时间 校验规则
    private void checkTimeOut(Builder builder){
        // Valid range is 1..1000 inclusive: 0 or 1001 throws, 1000 passes. The checks run in the
        // order connect, read, write, so only the first bad value is reported.
        if (builder.defaultConnectTimeOut <= 0 || builder.defaultConnectTimeOut > 1000) {
            throw new RuntimeException("default connect time out is invalid!");
        }
        if (builder.defaultReadTimeOut <= 0 || builder.defaultReadTimeOut > 1000) {
            throw new RuntimeException("default read time out is invalid!");
        }
        if (builder.defaultWriteTimeOut <= 0 || builder.defaultWriteTimeOut > 1000) {
            throw new RuntimeException("default write time out is invalid!");
        }
    }
    //#endregion

    public static class Builder {

        private boolean debug = false;
        private boolean ignoreCert;
        /**
         * Engine defaults are only starting values; they still go through checkTimeOut at build
         * time.
         */
        private int defaultConnectTimeOut = AbstractHttpTaskEngine.DEFAULT_HTTP_CONNECT_TIME_OUT;
        private int defaultReadTimeOut = AbstractHttpTaskEngine.DEFAULT_HTTP_READ_TIME_OUT;
        private int defaultWriteTimeOut = AbstractHttpTaskEngine.DEFAULT_HTTP_WRITE_TIME_OUT;

        //#region 域名容灾参数配置
        private String getDomainsUrl;
        /**
         * The list reference is kept as is; any non-null list, even an empty one, makes the
         * constructor build a default FallbackInitConfig.
         */
        private ArrayList<String> embeddedDomains;
        private String nearestAccessUrl;
        /**
         * Created lazily by builderFallbackConfig, so it stays null until the first accepted
         * entry.
         */
        private Map<String, FallbackInitConfig> fallbackInitConfigMap;
        //#endregion

        //#region 通信加密 秘钥相关
        private String appKey;
        private String appCode;
        //#endregion

        //#region Https 自定义 证书验证规则
        private boolean isCustomHttpsVerifyRule;
        private SSLSocketFactory sslSocketFactory;
        private X509TrustManager x509TrustManager;
        private HostnameVerifier hostnameVerifier;
        //#endregion

        public Builder builderDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public HttpConfig build() {
            // Each call creates a new HttpConfig from the current builder state; once the fallback
            // map exists it is shared by reference, so later builderFallbackConfig calls on this
            // builder also show up in configs already built.
            return new HttpConfig(this);
        }

        public Builder builderGetDomainsUrl(String url) {
            this.getDomainsUrl = url;
            return this;
        }

        public Builder builderEmbeddedDomains(ArrayList<String> defaultDomainList) {
            this.embeddedDomains = defaultDomainList;
            return this;
        }

        public Builder builderIgnoreCert(boolean ignore) {
            ignoreCert = ignore;
            return this;
        }

        public Builder builderDefaultConnectTimeOut(int defaultConnectTimeOut) {
            this.defaultConnectTimeOut = defaultConnectTimeOut;
            return this;
        }

        public Builder builderDefaultReadTimeOut(int defaultReadTimeOut) {
            this.defaultReadTimeOut = defaultReadTimeOut;
            return this;
        }

        public Builder builderDefaultWriteTimeOut(int defaultWriteTimeOut) {
            this.defaultWriteTimeOut = defaultWriteTimeOut;
            return this;
        }

        /**
         * 算法容灾配置 接口，按名称添加自定义 算法容灾配置；名称为空或配置为 null 时忽略
         *
         * @param requestUrl    配置名称
         * @param fallbackInitConfig 算法容灾配置
         */
        public Builder builderFallbackConfig(String requestUrl, FallbackInitConfig fallbackInitConfig) {
            // Null configs and names that are blank after trim are skipped; the name is stored
            // untrimmed, and a repeated name replaces the earlier config.
            if (fallbackInitConfig == null || requestUrl == null || "".equals(requestUrl.trim())) {
                return this;
            }
            if (fallbackInitConfigMap == null) {
                fallbackInitConfigMap = new HashMap<>();
            }
            fallbackInitConfigMap.put(requestUrl, fallbackInitConfig);
            return this;
        }

        /**
         * @param nearestAccessUrl 最快的访问域名
         */
        public Builder builderNearestUrl(String nearestAccessUrl) {
            this.nearestAccessUrl = nearestAccessUrl;
            return this;
        }

        /**
         * 自定义 http(https) validate
         */
        public Builder buildCustomHttpsVerifyRule(boolean isCustomHttpsVerifyRule) {
            // Enabling this obliges callers to also set the SSL socket factory, trust manager and
            // hostname verifier, or build() throws.
            this.isCustomHttpsVerifyRule = isCustomHttpsVerifyRule;
            return this;
        }

        public Builder buildSSLSocketFactory(SSLSocketFactory sslSocketFactory) {
            this.sslSocketFactory = sslSocketFactory;
            return this;
        }

        public Builder buildX509TrustManager(X509TrustManager x509TrustManager) {
            this.x509TrustManager = x509TrustManager;
            return this;
        }

        public Builder buildHostnameVerifier(HostnameVerifier hostnameVerifier) {
            this.hostnameVerifier = hostnameVerifier;
            return this;
        }

        //#region 通信加密 实现类

        /**
         * 通信加密 appKey 需要提前设置好 通过 {@link Builder#buildAppSecretKey(String)} 设置进来
         */
        public Builder buildAppSecretKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        /**
         * 通信加密 appCode 需要提前设置好 通过 {@link Builder#buildAppCode(String)} 设置进来
         */
        public Builder buildAppCode(String appCode) {
            this.appCode = appCode;
            return this;
        }
        //#endregion
    }
}
