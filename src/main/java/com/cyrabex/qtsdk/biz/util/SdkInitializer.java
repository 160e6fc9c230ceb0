package com.cyrabex.qtsdk.biz.util;

import com.cyrabex.qtsdk.ui.common.UiProvider;
import com.cyrabex.qtsdk.util.Logger2;

/**
 * Applies the host's settings to the SDK.
 */
public final class SdkInitializer {
    private SdkInitializer() {
    }

    public static void init(UiProvider provider) {
        Logger2.setPrinter(provider.getLogger());
    }
}
