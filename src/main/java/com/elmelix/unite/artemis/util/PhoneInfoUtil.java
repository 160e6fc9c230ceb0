package com.elmelix.unite.artemis.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备型号与 IMEI/MEID
 */
public class PhoneInfoUtil {

    /** 同 {@link DeviceUtils#validDevice()} */
    public static boolean validDevice() {
        return DeviceUtils.validDevice();
    }

    /** 键 IMEI1、IMEI2、MEID；取不到的为 "" */
    public static Map<String, String> getImeiAndMeid(Context context) {
        Map<String, String> map = new HashMap<>();
        map.put("IMEI1", "");
        map.put("IMEI2", "");
        map.put("MEID", "");
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return map;
        }
        try {
            map.put("IMEI1", nonNull(tm.getImei(0)));
            map.put("IMEI2", nonNull(tm.getImei(1)));
            map.put("MEID", nonNull(tm.getMeid()));
        } catch (SecurityException | UnsupportedOperationException e) {
            // no permission: the values stay empty
        }
        return map;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
