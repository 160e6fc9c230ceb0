package com.elmelix.utils;

import android.content.Context;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

/**
 * 通话与屏幕状态
 */
public class PhoneStateUtil {

    /** 没有来电与通话 */
    public static boolean isIdleState(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null || tm.getCallState() == TelephonyManager.CALL_STATE_IDLE;
    }

    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isInteractive();
    }
}
