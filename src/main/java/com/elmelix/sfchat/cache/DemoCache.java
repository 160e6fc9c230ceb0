package com.elmelix.sfchat.cache;

import android.content.Context;

/**
 * Process-wide chat state: the application context and the signed-in chat account.
 */
public class DemoCache {

    private static Context context;
    private static String account;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        DemoCache.context = context.getApplicationContext();
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    public static void clear() {
        account = null;
    }
}
