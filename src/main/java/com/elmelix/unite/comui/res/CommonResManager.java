package com.elmelix.unite.comui.res;

/**
 * 保存宿主在启动时设置的 {@link CommonResProvider}
 */
public class CommonResManager {

    private static CommonResProvider sProvider;

    public static void setResProvider(CommonResProvider provider) {
        sProvider = provider;
    }

    public static CommonResProvider getResProvider() {
        return sProvider;
    }
}
