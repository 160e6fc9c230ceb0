/*
 * Static hook that accepts an event pair plus extra parameters.
 */
package com.elmelix.unite.updatemodule.util;

import android.util.Pair;

public class PluginBuryUtil {

    public static void uploadEvent(Pair event, Object... params) {
    }

}
