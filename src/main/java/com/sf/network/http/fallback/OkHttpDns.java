/*
 * Adapts OKHttp3Dns to the older OkHttp Dns interface by copying the resolved list into an array
 * in the same order.
 */
package com.sf.network.http.fallback;

import com.squareup.okhttp.internal.Dns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

/**
 * @Description 重写OKHttp的DNS解析器
 */
public class OkHttpDns implements Dns {

    private final static OkHttpDns instance = new OkHttpDns();

    @Override
    public InetAddress[] getAllByName(String hostname) throws UnknownHostException {

        // Stays null when the lookup returns null or an empty list, so callers get null rather
        // than an empty array.
        InetAddress[] address = null;
        List<InetAddress> addressList = OKHttp3Dns.getInstance().lookup(hostname);
        if (addressList != null && addressList.size() > 0) {
            int size = addressList.size();
            address = new InetAddress[size];
            for (int i = 0; i < size; i++) {
                address[i] = addressList.get(i);
            }
        }
        return address;
    }

    public static OkHttpDns getInstance() {
        return instance;
    }

}
