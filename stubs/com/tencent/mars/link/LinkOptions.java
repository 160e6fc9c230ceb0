/*
 * Stand-in for the link options of the SF long-link library (com.tencent.mars.link), which can't be
 * had: the server address plus the long-link hosts, their resolved IPs and a debug IP.
 */
package com.tencent.mars.link;

public interface LinkOptions extends ServerConfig {
    String[] getIps();

    String[] getLongLinkHosts();

    String getDebugIp();
}
