package com.melravan.api.maps;

import android.content.Context;

/**
 * Set-up of the map SDK: the application context it works in, and its version.
 */
public final class MapsInitializer {
    private static final String VERSION = "1.0.0";
    private static volatile Context sContext;

    private MapsInitializer() {
    }

    public static void initialize(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context getContext() {
        return sContext;
    }

    public static String getVersion() {
        return VERSION;
    }
}
