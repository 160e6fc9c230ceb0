/*
 * Process-wide in-memory cache of CacheBean results, keyed by key, "_" and appId. reset empties
 * the cache and sets HttpRequestUtils.failCount back to 0 under the same lock that writers use.
 */
package com.sf.appManager.ops.utils;

import com.sf.appManager.ops.bean.CacheBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OPSConfigUtils {

    public static final Object lock  = new Object();

    static  Map<String,CacheBean> cache = new ConcurrentHashMap<>();

    public static  void saveToCache(String  key,String appId,CacheBean obj){
        synchronized (lock) {
            if (null != obj) {
                // A null obj is ignored, so it never overwrites an entry; key "theme" with appId
                // "a1" is stored under "theme_a1".
                cache.put(key+"_"+appId,obj);
            }
        }
    }

    /**
     * Reads skip the lock and return null when nothing is stored under the composed key.
     */
    public static CacheBean getResultFromCache(String  key,String appId){
        String dbKey = key + "_"+appId;
        if(cache.containsKey(dbKey)) {
            return cache.get(dbKey);
        }
        return null;
    }

    public static  void reset(){
        synchronized (lock) {
            HttpRequestUtils.failCount = 0;
            if (null != cache) {
                cache.clear();
                OpsConfigLogUtils.d("open-ops OPS 清理缓存");
            }
        }
    }


}
