/*
 * Carries per-request HTTP options: switches to read the cache, write it, read it on failure and
 * load only from it, a default JSON string, connect, read and write timeouts, a flag to ignore
 * fallback, and a cache time. It only stores values, and nothing here checks that the switches
 * agree, such as onlyLoadCache set while isReadCache is false.
 */
package com.elmelix.unite.business.base.bean;

import java.io.Serializable;

public class HttpConfigParamsBean implements Serializable {


    /* 是否读缓存 */
    private boolean isReadCache;

    /* 是否写入缓存 */
    private boolean isWriteCache;

    /* 是否读取缓存之当失败时候 */
    private boolean isReadCacheIfFailed;

    /* 是否只加载缓存 */
    private boolean onlyLoadCache;

    private String defaultCacheFile;//默认Json数据


    /**
     * Timeouts start at 0 when never set. The unit is not fixed here, so the code that applies
     * them decides it.
     */
    private int connectTimeOut;
    private int readTimeOut;
    private int writeTimeOut;

    /**
     * 是否忽略降级
     */
    private boolean isIgnoreFallback;

    /**
     * 缓存时间
     */
    private long cacheTime;
    public boolean isWriteCache() {
        return isWriteCache;
    }

    /**
     * Setter names drop the is prefix of the field: setWriteCache writes isWriteCache, and the
     * other is-fields follow the same pattern.
     */
    public void setWriteCache(boolean writeCache) {
        isWriteCache = writeCache;
    }

    public boolean isReadCacheIfFailed() {
        return isReadCacheIfFailed;
    }

    public void setReadCacheIfFailed(boolean readCacheIfFailed) {
        isReadCacheIfFailed = readCacheIfFailed;
    }

    public boolean isOnlyLoadCache() {
        return onlyLoadCache;
    }

    public void setOnlyLoadCache(boolean onlyLoadCache) {
        this.onlyLoadCache = onlyLoadCache;
    }

    public boolean isReadCache() {
        return isReadCache;
    }

    public void setReadCache(boolean readCache) {
        isReadCache = readCache;
    }

    public String getDefaultCacheFile() {
        return defaultCacheFile;
    }

    public void setDefaultCacheFile(String defaultCacheFile) {
        this.defaultCacheFile = defaultCacheFile;
    }

    public int getConnectTimeOut() {
        return connectTimeOut;
    }

    public void setConnectTimeOut(int connectTimeOut) {
        this.connectTimeOut = connectTimeOut;
    }

    public int getReadTimeOut() {
        return readTimeOut;
    }

    public void setReadTimeOut(int readTimeOut) {
        this.readTimeOut = readTimeOut;
    }

    public int getWriteTimeOut() {
        return writeTimeOut;
    }

    public void setWriteTimeOut(int writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
    }

    public boolean isIgnoreFallback() {
        return isIgnoreFallback;
    }

    public void setIgnoreFallback(boolean ignoreFallback) {
        isIgnoreFallback = ignoreFallback;
    }

    /**
     * Cache time is a long that starts at 0, and its unit is set by the code that reads it.
     */
    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }
}
