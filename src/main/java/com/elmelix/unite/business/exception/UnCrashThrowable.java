/*
 * Concrete BaseThrowable with no extra state, built from a message, a cause with a message, or
 * nothing.
 */
package com.elmelix.unite.business.exception;

/**
 * description:特殊异常
 *
 */

public class UnCrashThrowable extends BaseThrowable {
    public UnCrashThrowable(String errMsg) {
        super(errMsg);
    }

    public UnCrashThrowable() {
    }

    public UnCrashThrowable(Throwable e, String msg) {
        super(e, msg);
    }
}
