/*
 * Reads the device IMEI values through TelephonyManager, choosing one of three lookups by API
 * level. getIMEIList runs the lookup and may return null entries or an empty list, and
 * getFirstIMEI reduces that to the first non-empty value. Exceptions inside each lookup's try
 * block are logged, not thrown.
 */
package com.elmelix.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;


public class IMEIUtils {

    private IMEIUtils() {
    }

    /**
     * Returns "" when no entry is non-empty; otherwise returns the first non-empty entry with
     * every \r and \n removed, so [null, "ab\n"] gives "ab".
     */
    public static String getFirstIMEI(Context context) {
        List<String> mImeiList = getIMEIList(context);
        if (mImeiList.isEmpty()) {
            return "";
        }
        String imei = null;
        for (String data : mImeiList) {
            if (!TextUtils.isEmpty(data)) {
                imei = data;
                break;
            }
        }
        if (!TextUtils.isEmpty(imei)) {
            imei = imei.replaceAll("\r|\n", "");
        } else {
            imei = "";
        }
        return imei;
    }

    /**
     * Below LOLLIPOP and below M the list has exactly one entry, which may be null. From M on it
     * has one entry for each slot whose lookup did not throw, so it can be empty.
     */
    public static List<String> getIMEIList(Context context) {
        List<String> imeiList = new ArrayList<>();
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int currentVersion = Build.VERSION.SDK_INT;
        if (currentVersion < Build.VERSION_CODES.LOLLIPOP) {
            imeiList.add(getIMEIBelowLollipop(context, telephonyManager));
        } else if (currentVersion < Build.VERSION_CODES.M) {
            imeiList.add(getIMEIBelowM(telephonyManager));
        } else {
            imeiList = getIMEIAboveMR1(telephonyManager);
        }
        return imeiList;
    }

    /**
     * Returns null when the manager is null, when READ_PHONE_STATE is not granted, or when
     * getDeviceId throws.
     */
    private static String getIMEIBelowLollipop(Context context,
                                               TelephonyManager telephonyManager) {
        if (telephonyManager == null) {
            return null;
        }
        try {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            return telephonyManager.getDeviceId();
        } catch (Exception e) {
            Log.e("IMEIUtils", "getIMEIBelowLollipop: " + e);
        }
        return null;
    }

    private static String getIMEIBelowM(TelephonyManager telephonyManager) {
        String imei = null;
        try {
            // getImei is found by reflection, so a missing method throws NoSuchMethodException,
            // which is caught and gives null.
            Method method = telephonyManager.getClass().getMethod("getImei");
            imei = (String) method.invoke(telephonyManager);
        } catch (Exception e) {
            Log.e("IMEIUtils", "getIMEIBelowM: " + e);
        }
        return imei;
    }

    private static List<String> getIMEIAboveMR1(TelephonyManager telephonyManager) {
        final List<String> imeiList = new ArrayList<>();
        // Slots are numbered 0 to getPhoneCount() - 1; a slot whose call throws is logged and
        // skipped.
        int slotCount = telephonyManager.getPhoneCount();
        for (int i = 0; i < slotCount; ++i) {
            try {
                Method deviceId = telephonyManager.getClass().getMethod("getImei", int.class);
                String imei = (String) deviceId.invoke(telephonyManager, i);
                imeiList.add(imei);
            } catch (Exception e) {
                Log.e("IMEIUtils", "getIMEIAboveMR1: " + e);
            }
        }
        return imeiList;
    }

}
