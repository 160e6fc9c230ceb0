package com.elmelix.unite.comuser.caslogin.network;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * Opens the CAS login connections. While useNewSslFactory is set, HTTPS goes through a fresh
 * TLS 1.2 context; CasLoginHelper clears it before retrying with the platform's default.
 */
public class HttpsUtil {
    public static boolean useNewSslFactory = true;

    public static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (useNewSslFactory && connection instanceof HttpsURLConnection) {
            try {
                SSLContext context = SSLContext.getInstance("TLSv1.2");
                context.init(null, null, null);
                ((HttpsURLConnection) connection).setSSLSocketFactory(context.getSocketFactory());
            } catch (Exception e) {
                throw new IOException(e);
            }
        }
        return connection;
    }
}
