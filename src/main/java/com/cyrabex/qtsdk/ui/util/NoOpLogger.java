/*
 * Printer whose every method ignores its arguments; LoggerFactory returns it when logging is
 * switched off, so callers can log without checking a flag.
 */
package com.cyrabex.qtsdk.ui.util;

import com.cyrabex.qtsdk.util.Logger2;

final class NoOpLogger implements Logger2.Printer2 {

    @Override
    public void debug(String message, Object... args) {

    }

    @Override
    public void error(String message, Object... args) {

    }

    @Override
    public void exception(Throwable throwable, String message, Object... args) {

    }

    @Override
    public void warn(String message, Object... args) {

    }

    @Override
    public void info(String message, Object... args) {

    }
}
