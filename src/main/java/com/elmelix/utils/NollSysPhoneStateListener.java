/*
 * Callbacks for the three call states: ringing, idle and off hook.
 */
package com.elmelix.utils;

public interface NollSysPhoneStateListener {
    void onRing();
    void onIdle();
    void onOffHook();
}
