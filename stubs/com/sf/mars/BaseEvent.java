/*
 * Stand-in for the event entry of the binary SF Mars SDK (com.sf.mars.BaseEvent). The native engine
 * would re-check its link on these events; here a network change asks the long link to make sure it
 * is connected, and the foreground state is kept.
 */
package com.sf.mars;

import com.sf.mars.stn.StnLogic;

public class BaseEvent {
    private static volatile boolean foreground;

    public static void onForeground(boolean isForeground) {
        foreground = isForeground;
    }

    public static boolean isForeground() {
        return foreground;
    }

    public static void onNetworkChange() {
        StnLogic.makesureLongLinkConnected();
    }
}
