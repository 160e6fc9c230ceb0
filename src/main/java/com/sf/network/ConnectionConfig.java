/*
 * Holds the connection settings (host, port, token and a secure flag that starts as false) and
 * builds link options from them through createLinkOptions.
 */
package com.sf.network;

import com.sf.network.task.MarsLinkOptions;
import com.tencent.mars.link.i;

public class ConnectionConfig {

    private String deviceKey;
    private String token;

    private String host;

    private int deviceId;

    private boolean secure = false;

    public String getDeviceId() {
        return deviceKey;
    }

    /**
     * The port is stored in the deviceId field, and getPort reads that same field back.
     */
    public void setPort(int port) {
        this.deviceId = port;
    }

    public int getPort() {
        return deviceId;
    }

    public void setHost(String hostname) {
        this.host = hostname;
    }

    public String getHost() {
        return host;
    }

    public boolean isSecure() {
        return secure;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    /**
     * Each call returns a new MarsLinkOptions built from this config.
     */
    public i createLinkOptions() {
        return new MarsLinkOptions(this);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
