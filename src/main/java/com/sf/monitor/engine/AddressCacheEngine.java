/*
 * Keeps a process-wide map from hostname to resolved addresses and mirrors each entry to disk
 * through AddressStore as a JSON string, so copy() can rebuild the map after a restart. put writes
 * to both memory and disk, getIpByHostname reads only memory, and removeHostname deletes from
 * both, but only while the network reports itself available. The isDnsCacheable flag is checked
 * only by put and getIpByHostname, so removal and reloading still run when caching is switched
 * off.
 */
package com.sf.monitor.engine;

import com.sf.NetLogUtils;
import com.elmelix.base.AppContext;
import com.elmelix.net.BuildConfig;
import com.elmelix.next.lib.net.monitor.NetworkStatusEmitter;

import java.net.InetAddress;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * dns缓存策略，目前逻辑是，当访问失败后移除ip缓存，回到系统默认解析
 */
public class AddressCacheEngine {
    public static final String IS_DNS_CACHEABLE = "isDnsCacheable";
    /**
     * Keyed by hostname; a ConcurrentHashMap because network threads read and write it at the same
     * time.
     */
    private static final ConcurrentHashMap<String, AddressCacheEntity> ipCache = new ConcurrentHashMap<>();
    /**
     * Starts true only in debug builds and can be flipped at runtime; turning it off hides
     * existing entries from lookups but does not delete them.
     */
    public static AtomicBoolean isDnsCacheable = new AtomicBoolean(BuildConfig.DEBUG);

    /**
     * 添加缓存
     */
    public static void put(String hostname, List<InetAddress> address) {
        // When disabled, nothing is stored in memory or on disk.
        if (!isDnsCacheable.get()) {
            return;
        }
        ipCache.put(hostname, new AddressCacheEntity(address));
        // The disk copy is the string that copy() later parses back with json2Array.
        AddressStore.save(AppContext.getAppContext(), hostname, GsonUtils.array2Json(address));
    }


    public static List<InetAddress> getIpByHostname(String hostname) {
        if (!isDnsCacheable.get()) {
            // Returns null both when caching is off and when the host is absent, so callers cannot
            // tell these cases apart.
            return null;
        }
        AddressCacheEntity entity = ipCache.get(hostname);
        return entity != null ? entity.addresses : null;
    }


    public static void removeHostname(String hostname) {
        NetLogUtils.d("[移除DNS缓存][hostname = %s, isAvailable = %b]", hostname, NetworkStatusEmitter.getInstance().isAvailable());
        // A failure while offline leaves the cached addresses in place; eviction happens only when
        // connectivity is reported available.
        if (!NetworkStatusEmitter.getInstance().isAvailable()) {
            return;
        }
        ipCache.remove(hostname);
        AddressStore.remove(AppContext.getAppContext(), hostname);
    }


    /**
     * 从磁盘中读取domain ip映射，拷贝到内存中
     */
    public static void copy() {
        // Returns every key in the preferences file, including entries whose values are not
        // strings.
        Map<String, ?> data = AddressStore.getCacheData(AppContext.getAppContext());

        Set<? extends Map.Entry<String, ?>> entries = data.entrySet();
        for (Map.Entry<String, ?> next : entries) {
            try {
                // Non-string values are skipped rather than failing the whole load.
                if (next.getValue() != null && next.getValue() instanceof String) {
                    // Overwrites any in-memory entry for the same hostname, and is not gated by
                    // isDnsCacheable.
                    ipCache.put(next.getKey(), new AddressCacheEntity(GsonUtils.json2Array((String) next.getValue(), InetAddress.class)));
                }
            } catch (Exception e) {
                NetLogUtils.d("[dns域名磁盘拷贝到内存异常][exception = %s, next = %s]", e.getLocalizedMessage(), next);
            }
        }
    }

    static class AddressCacheEntity {
        AddressCacheEntity(List<InetAddress> address) {
            this.addresses = address;
        }

        public List<InetAddress> addresses;
        public int failedCount;

        @Override
        public String toString() {
            return "AddressCacheEntity{" +
                    "addresses=" + addresses +
                    ", failedCount=" + failedCount +
                    '}';
        }
    }

}
