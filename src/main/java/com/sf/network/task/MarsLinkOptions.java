package com.sf.network.task;

import com.sf.network.ConnectionConfig;
import com.tencent.mars.link.i;

/**
 * The long-link options of a connection config. Its host is "host1,host2,...:port" (as the release
 * hosts and the server's update-IP command give it); the config's port holds the app id.
 */
public class MarsLinkOptions extends i {
    private final String[] hosts;
    private final int port;
    private final int appId;

    public MarsLinkOptions(ConnectionConfig config) {
        String host = config.getHost() == null ? "" : config.getHost().trim();
        int colon = host.lastIndexOf(':');
        int parsedPort = 0;
        if (colon >= 0) {
            try {
                parsedPort = Integer.parseInt(host.substring(colon + 1).trim());
            } catch (NumberFormatException e) {
                parsedPort = 0;
            }
            host = host.substring(0, colon);
        }
        hosts = host.isEmpty() ? new String[0] : host.split("\\s*,\\s*");
        port = parsedPort;
        appId = config.getPort();
    }

    @Override
    public String[] getHosts() {
        return hosts;
    }

    @Override
    public String[] getLongLinkHosts() {
        return hosts;
    }

    @Override
    public int getPort() {
        return port;
    }

    @Override
    public String getIp() {
        return null;
    }

    @Override
    public String getDebugIp() {
        return null;
    }

    @Override
    public int getAppId() {
        return appId;
    }
}
