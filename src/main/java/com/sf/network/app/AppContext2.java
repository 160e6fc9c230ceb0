package com.sf.network.app;

import android.content.Context;

/** The application context of the push SDK's process, set when its service starts. */
public final class AppContext2 {

    private static volatile Context sContext;

    private AppContext2() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
