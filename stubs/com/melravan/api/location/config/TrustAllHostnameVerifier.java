/*
 * Stand-in for the location SDK's TrustAllHostnameVerifier, as its name and NetUtils2 (its only
 * user) say: a HostnameVerifier that accepts every host.
 */
package com.melravan.api.location.config;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public class TrustAllHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return true;
    }
}
