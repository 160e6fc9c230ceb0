/*
 * Stand-in for the obfuscated link options of the SF long-link library (com.tencent.mars.link.i),
 * which can't be had. The app builds them from its connection config (MarsLinkOptions); the library
 * adds name resolution.
 */
package com.tencent.mars.link;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public abstract class i implements LinkOptions {

    /** The app id the server knows this app by. */
    public abstract int getAppId();

    @Override
    public List<String> resolveHost(String host) {
        try {
            List<String> ips = new ArrayList<>();
            for (InetAddress address : InetAddress.getAllByName(host)) {
                ips.add(address.getHostAddress());
            }
            return ips;
        } catch (UnknownHostException e) {
            return null;
        }
    }

    @Override
    public String[] getIps() {
        List<String> ips = new ArrayList<>();
        String[] hosts = getLongLinkHosts();
        if (hosts != null) {
            for (String host : hosts) {
                List<String> resolved = resolveHost(host);
                if (resolved != null) {
                    ips.addAll(resolved);
                }
            }
        }
        return ips.toArray(new String[0]);
    }
}
