/*
 * Accepts a TLS host only if it equals the host taken from Config.REAL_ADDRESS and the platform's
 * default verifier also accepts the session for that host; both conditions must hold.
 */
package com.sf.appUpdater.common;

import android.text.TextUtils;

import com.sf.appUpdater.Config;
import com.sf.appUpdater.utils.UrlUtils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class DefaultHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        String realAddress = Config.REAL_ADDRESS;
        String host = UrlUtils.getHost(realAddress);
        return TextUtils.equals(host, hostname)
                && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
