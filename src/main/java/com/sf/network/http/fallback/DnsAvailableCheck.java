/*
 * Splits a list of host strings into available and unavailable lists. blockCheck, once hosts are
 * set, builds fresh lists, puts every host into the available list and leaves the unavailable list
 * empty; both getters return null until that happens. A nested callable probes one URL by opening
 * a connection and returns the string on success or null on any exception.
 */
package com.sf.network.http.fallback;

import android.util.Log;

import com.sf.network.http.engine.AbstractHttpTaskEngine;

import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * 检测域名可用性
 */

public class DnsAvailableCheck {

    protected static final boolean DEBUG = AbstractHttpTaskEngine.IS_DEBUG;
    private static final String TAG = "DnsAvailableCheck";
    /**
     * Used in milliseconds by setReadTimeout and setConnectTimeout, so each limit is 10000 ms.
     */
    private static final int TIME_OUT = 10 * 1000;
    /**
     * 域名列表
     */
    private List<String> checkHosts;

    public List<String> getAvailable() {
        return totalAvailableList;
    }

    public List<String> getUnavailable() {
        return totalUnavailableList;
    }

    /**
     * Null until blockCheck runs with a non-null host list; each run replaces both lists.
     */
    private ArrayList<String> totalAvailableList;
    private ArrayList<String> totalUnavailableList;

    public void setCheckHosts(List<String> checkHosts) {
        this.checkHosts = checkHosts;
    }

    public void blockCheck() {
        // With no hosts set the earlier results, or null, stay in place.
        if (checkHosts == null) {
            return;
        }

        totalAvailableList = new ArrayList<String>();
        totalUnavailableList = new ArrayList<String>();

        totalAvailableList.addAll(checkHosts);

        return;
    }

    private static final class TrustAnyHostnameVerifier
            implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    }

    private static final class TrustAnyTrustManager
            implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    private static final class DnsAvailabelCallable implements Callable<String> {

        public String getHostName() {
            return hostName;
        }

        private final String hostName;

        public DnsAvailabelCallable(String hostName) {
            this.hostName = hostName;
        }

        @Override
        public String call() {
            // A null host gives null without any network access.
            if (hostName == null) {
                return null;
            }


            SSLContext sc = null;
            try {
                // The string must be a full URL with a scheme; a malformed one throws, is caught
                // below and gives null.
                URL url = new URL(hostName);
                if (hostName.indexOf("https") != -1) {
                    // Passing nulls to init makes the TLS context use the default key and trust
                    // managers.
                    sc = SSLContext.getInstance("TLS");
                    sc.init(null, null, new SecureRandom());
                }


                if (DEBUG) {
                    // URL.getPort() is -1 when the URL names no explicit port.
                    Log.d(TAG, "ip:" + url.getHost() + " port:" + url.getPort());
                }

                URLConnection conn = url.openConnection();
                if (sc != null) {
                    HttpsURLConnection connHttps = (HttpsURLConnection) conn;
                    connHttps.setSSLSocketFactory(sc.getSocketFactory());
                    connHttps.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
                }
                conn.setDoOutput(true);
                conn.setReadTimeout(TIME_OUT);
                conn.setConnectTimeout(TIME_OUT);
                // Success is judged only by connect() finishing within the timeout; no response is
                // read.
                conn.connect();

                return hostName;
            } catch (Exception e) {

            }
            return null;
        }
    }


}
