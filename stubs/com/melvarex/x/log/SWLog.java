/*
 * Stand-in for the sensor-collection SDK's logger SWLog (com.melvarex.x, a vendor SDK that can't be
 * had): tagged warnings written to the Android log.
 */
package com.melvarex.x.log;

import android.util.Log;

public final class SWLog {
    private final String tag;

    private SWLog(String tag) {
        this.tag = tag;
    }

    public static SWLog tag(String tag) {
        return new SWLog(tag);
    }

    public void w(Throwable t, String message) {
        Log.w(tag, message, t);
    }
}
