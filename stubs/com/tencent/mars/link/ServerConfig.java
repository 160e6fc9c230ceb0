/*
 * Stand-in for the server address of the SF long-link library (com.tencent.mars.link), which can't
 * be had: the hosts and port of the long link, an optional fixed IP, and name resolution.
 */
package com.tencent.mars.link;

import java.util.List;

public interface ServerConfig {
    String[] getHosts();

    int getPort();

    String getIp();

    /** The addresses of a host name, or null when it can't be resolved. */
    List<String> resolveHost(String host);
}
