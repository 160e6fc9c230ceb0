package com.solrodor.sdk_login.service.impl.linstener;

/**
 * Told by the settings page when the gateway token it was given has expired.
 */
public interface GatewayTokenExpiredListener {
    void onTokenExpired(String token);
}
