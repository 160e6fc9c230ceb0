/*
 * Process-wide relay of telephony call-state changes. After init registers the single instance
 * with TelephonyManager, each onCallStateChanged forwards the state to this class's own onRing,
 * onIdle or onOffHook. Those fan out to every registered NollSysPhoneStateListener, and the state
 * is then recorded for isPhoneIdle and isPhoneRinging.
 */
package com.elmelix.utils;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.concurrent.CopyOnWriteArraySet;

public class PhoneStateManager extends PhoneStateListener implements NollSysPhoneStateListener {
    private volatile boolean hasRegister = false;
    private int mCurrentCallState = TelephonyManager.CALL_STATE_IDLE;

    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialization makes that thread-safe.
     */
    private static class CallStateManagerHolder {
        private static final PhoneStateManager INSTANCE = new PhoneStateManager();
    }

    private PhoneStateManager() {
    }

    public static PhoneStateManager getInstance() {
        return CallStateManagerHolder.INSTANCE;
    }

    /**
     * Copy-on-write set: a listener added twice is kept once, and listeners can add or remove
     * themselves during dispatch because iteration runs over a snapshot.
     */
    private final CopyOnWriteArraySet<NollSysPhoneStateListener> mListeners = new CopyOnWriteArraySet<>();

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        super.onCallStateChanged(state, phoneNumber);
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                onIdle();
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                onOffHook();
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                onRing();
                break;
        }
        // The state is stored after dispatch, so a listener that calls isPhoneIdle from its
        // callback still sees the previous state. States outside the three cases are stored
        // without notifying anyone.
        mCurrentCallState = state;
    }

    public void init(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            telephonyManager.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The current state is read even when listen threw, so the query methods start out
        // matching the device without waiting for a callback.
        mCurrentCallState = telephonyManager.getCallState();
    }

    public boolean isPhoneIdle() {
        return mCurrentCallState == TelephonyManager.CALL_STATE_IDLE;
    }

    public boolean isPhoneRinging() {
        return mCurrentCallState == TelephonyManager.CALL_STATE_RINGING;
    }

    public void addRingListener(NollSysPhoneStateListener listener) {
        mListeners.add(listener);
    }

    public void removeRingListener(NollSysPhoneStateListener listener) {
        mListeners.remove(listener);
    }

    private PhoneStateListener getRegisterPhoneListener() {
        if (!hasRegister) {
            hasRegister = true;
            return this;
        } else {
            return null;
        }
    }

    @Override
    public void onRing() {
        for (NollSysPhoneStateListener listener : mListeners) {
            listener.onRing();
        }
    }

    @Override
    public void onIdle() {
        for (NollSysPhoneStateListener listener : mListeners) {
            listener.onIdle();
        }
    }

    @Override
    public void onOffHook() {
        for (NollSysPhoneStateListener listener : mListeners) {
            listener.onOffHook();
        }
    }
}
