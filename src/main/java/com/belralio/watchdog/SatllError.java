/*
 * Unchecked Error type named in WatchThread's stall listener, with New factories that only wrap
 * the two constructors.
 */
package com.belralio.watchdog;

public class SatllError extends Error{
    public SatllError(java.lang.String message) {
        super(message);
    }

    public SatllError() {
        super();
    }

    public static SatllError New(java.lang.String message) {
        return new SatllError(message);
    }

    public static SatllError New() {
        return new SatllError();
    }
}
