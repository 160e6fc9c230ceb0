package com.elmelix.unite.comui.res;

/**
 * Holds the app's {@link CommonResProvider}; the application sets it at start.
 */
public class CommonResManager {

    private static volatile CommonResProvider resProvider;

    private CommonResManager() {
    }

    public static void setResProvider(CommonResProvider provider) {
        resProvider = provider;
    }

    public static CommonResProvider getResProvider() {
        return resProvider;
    }
}
