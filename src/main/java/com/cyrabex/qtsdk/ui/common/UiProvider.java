package com.cyrabex.qtsdk.ui.common;

import com.cyrabex.qtsdk.ui.util.LoggerFactory;
import com.cyrabex.qtsdk.util.Logger2;

/**
 * What the SDK takes from its host on start: whether it logs (to logcat) or not.
 */
public final class UiProvider {
    private final Logger2.Printer2 logger;

    private UiProvider(Logger2.Printer2 logger) {
        this.logger = logger;
    }

    public static UiProvider create(boolean loggable) {
        return new UiProvider(LoggerFactory.getLogger(loggable));
    }

    public Logger2.Printer2 getLogger() {
        return logger;
    }
}
