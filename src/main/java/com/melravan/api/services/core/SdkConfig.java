package com.melravan.api.services.core;

import android.content.Context;

/**
 * Where the search services are: the host and API key from the bundled asset
 * melravan_configer.data ("host" and "key"); the system property "next.backend.url", when set,
 * points the host at another server.
 */
public final class SdkConfig {
    private static volatile Context sContext;

    private SdkConfig() {
    }

    public static void init(Context context) {
        if (context != null && sContext == null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /** The base URL of the search services. */
    public static String getConfig(Context context) {
        String host = System.getProperty("next.backend.url");
        if (host == null || host.isEmpty()) {
            host = ConfigLoader.getInstance(context).get("host");
        }
        return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }

    public static String getKey(Context context) {
        return ConfigLoader.getInstance(context).get("key");
    }
}
