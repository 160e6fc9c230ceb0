package com.elmelix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhoneStateManagerTest {

    @Test
    public void callStateReachesRingListenersAndIdleFlag() {
        PhoneStateManager manager = PhoneStateManager.getInstance();
        List<String> seen = new ArrayList<>();
        NollSysPhoneStateListener listener = new NollSysPhoneStateListener() {
            @Override public void onRing() { seen.add("ring"); }
            @Override public void onIdle() { seen.add("idle"); }
            @Override public void onOffHook() { seen.add("offhook"); }
        };
        manager.addRingListener(listener);
        manager.onCallStateChanged(TelephonyManager.CALL_STATE_RINGING, "");
        assertTrue(manager.isPhoneRinging());
        assertFalse(manager.isPhoneIdle());
        manager.onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, "");
        assertTrue(manager.isPhoneIdle());
        manager.removeRingListener(listener);
        manager.onCallStateChanged(TelephonyManager.CALL_STATE_OFFHOOK, "");
        assertEquals(List.of("ring", "idle"), seen);
    }
}
