package com.elmelix.unite.artemis.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.elmelix.utils.IMEIUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Phone identifiers for the web container: the IMEIs of both slots and the MEID.
 */
public class PhoneInfoUtil {

    private PhoneInfoUtil() {
    }

    /**
     * 是否为公司的手持终端，同 {@link DeviceUtils#validDevice()}
     */
    public static boolean validDevice() {
        return DeviceUtils.validDevice();
    }

    /** Keys "IMEI1", "IMEI2" and "MEID"; a value is "" when the device does not give it. */
    public static Map<String, String> getImeiAndMeid(Context context) {
        Map<String, String> map = new HashMap<>();
        List<String> imeis = IMEIUtils.getIMEIList(context);
        map.put("IMEI1", imeis.size() > 0 && imeis.get(0) != null ? imeis.get(0) : "");
        map.put("IMEI2", imeis.size() > 1 && imeis.get(1) != null ? imeis.get(1) : "");
        String meid = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null && tm.getMeid() != null) {
                meid = tm.getMeid();
            }
        } catch (RuntimeException e) {
            Log.e("PhoneInfoUtil", "getMeid: " + e);
        }
        map.put("MEID", meid);
        return map;
    }
}
