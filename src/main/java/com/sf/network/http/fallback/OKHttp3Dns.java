/*
 * Resolves hostnames for OkHttp 3 by checking AddressCacheEngine first; on a miss, it asks
 * TimeOutDns and caches any non-empty answer. One shared instance is reached through getInstance.
 */
package com.sf.network.http.fallback;

import com.sf.monitor.engine.AddressCacheEngine;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

/**
 * @Description 重写OKHttp3的DNS解析器
 */
public class OKHttp3Dns implements Dns {
    private final static OKHttp3Dns instance = new OKHttp3Dns();

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        List<InetAddress> inetAddresses;
        inetAddresses = AddressCacheEngine.getIpByHostname(hostname);
        if (inetAddresses == null || inetAddresses.isEmpty()) {
            // Whatever TimeOutDns returns, including null or empty, is passed on to OkHttp.
            inetAddresses = TimeOutDns.getInstance().lookup(hostname);
            if (inetAddresses != null && !inetAddresses.isEmpty()) {
                // Only non-empty answers are cached, so a failed lookup is retried on the next
                // call.
                AddressCacheEngine.put(hostname, inetAddresses);
            }
        }
        return inetAddresses;
    }

    public static OKHttp3Dns getInstance() {
        return instance;
    }

}
