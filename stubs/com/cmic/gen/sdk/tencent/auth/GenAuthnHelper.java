/*
 * Stand-in for the China Mobile one-key auth SDK (a sign-in service that can't be had here). Only
 * the theme lookup the program calls is kept; it answers with the page's default theme.
 */
package com.cmic.gen.sdk.tencent.auth;

import android.content.Context;

import com.cmic.gen.sdk.tencent.view.GenAuthThemeConfig;

public class GenAuthnHelper {
    private static GenAuthnHelper instance;
    private final GenAuthThemeConfig themeConfig = new GenAuthThemeConfig();

    private GenAuthnHelper() {
    }

    public static synchronized GenAuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new GenAuthnHelper();
        }
        return instance;
    }

    public GenAuthThemeConfig getAuthThemeConfig() {
        return themeConfig;
    }
}
