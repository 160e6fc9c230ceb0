/*
 * Immutable SDK settings whose values are copied once from a Builder when build is called. The
 * Builder starts with debug and file logging off, keep-alive on, the other flags off and the
 * strings null, and its chained setters change these values. SfSdkManager reads showlog,
 * isKeepAlive and isPushServiceCanExit from the result and passes the whole object on to the TCP
 * channel.
 */
package com.sf;

/**
 * @Description: 初始化配置基础类，初始化配置应该是唯一的，不可变的；
 * 如果需要采用多变的配置，可以外部自行采用其它方式设置；
 * 另：Builder时，某些可选参数需要设置默认值。
 */
public final class SfInitConfig {

    public final boolean isDebug;
    public final boolean isLog2File;
    /**
     * Passed by SfSdkManager as the console-output flag when it opens the log.
     */
    public final boolean showlog;
    public final String releaseHosts;

    public final String appId;

    public final String appCode;

    public final String appKey;

    public final String appLogPath;

    public final String debugIp;

    public final boolean isPushServiceCanExit; //是否可以退出推送服务

    /**
     * 是否要开启保活广播，默认开启
     */
    public final boolean isKeepAlive;

    /**
     * Copies every builder value into final fields, so later changes to the builder do not affect
     * a config that has already been built.
     */
    public SfInitConfig(Builder builder) {
        this.isDebug = builder.debug;
        this.isLog2File = builder.log2File;
        this.releaseHosts = builder.releaseHosts;
        this.appId = builder.appId;
        this.isKeepAlive = builder.isKeepAlive;
        this.showlog = builder.showlog;
        this.appCode = builder.appCode;
        this.appKey = builder.appKey;
        this.debugIp = builder.debugIp;
        this.appLogPath = builder.appLogPath;
        this.isPushServiceCanExit = builder.isPushServiceCanExit;
    }

    /**
     * Sdk配置构造者；
     */
    public static class Builder {

        private static final String TAG = "Builder";

        /**
         * Only isKeepAlive starts as true; the other boolean options start as false and the
         * strings start as null.
         */
        private boolean debug = false;

        private boolean log2File = false;

        private boolean showlog;

        private String releaseHosts;

        private String appId;

        private String appCode;

        private String appKey;
        //日志路径
        private String appLogPath;

        private String debugIp;

        private boolean isPushServiceCanExit;
        //是否开启保活广播
        private boolean isKeepAlive = true;

        public Builder() {
        }

        /**
         * push是否采用保活广播
         * @param enable 默认开启
         */
        public Builder builderKeepAlive(boolean enable){
            this.isKeepAlive = enable;
            return this;
        }

        /**
         * Deprecated setter that returns the builder without storing the given value.
         */
        @Deprecated
        public Builder builderDebugIp(String debugIp) {

            return this;
        }

        public Builder builderDebug(boolean isDebug) {
            this.debug = isDebug;
            return this;
        }

        public Builder builderPushServiceCanExit(boolean enable) {
            this.isPushServiceCanExit = enable;
            return this;
        }

        public Builder builderlog2File(boolean val) {
            this.log2File = val;
            return this;
        }

        public Builder builderAppLogPath(String path) {
            this.appLogPath = path;
            return this;
        }

        /**
         * Each call creates a new config, so one builder can produce several configs with
         * different settings.
         */
        public SfInitConfig build() {
            return new SfInitConfig(this);
        }

        @Deprecated
        public Builder buildAppSecretKey(String appSecretKey) {
            // The deprecated name stores its argument as appKey.
            this.appKey = appSecretKey;
            return this;
        }

        @Deprecated
        public Builder buildAppCode(String appCode) {
            this.appCode = appCode;
            return this;
        }

        /**
         * 域名
         */
        public Builder builderHosts(String releaseHosts) {
            this.releaseHosts = releaseHosts;
            return this;
        }

        public Builder builderAppid(String appid) {
            this.appId = appid;
            return this;
        }


        public Builder builderShowlog(boolean showlog) {
            this.showlog = showlog;
            return this;
        }

    }

}
