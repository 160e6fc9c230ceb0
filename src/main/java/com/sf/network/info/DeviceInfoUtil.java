/*
 * Static helpers that read device identifiers, build and display properties, and SIM details from
 * Android system services. The IMEI, IMSI and Wi-Fi MAC lookups first check the needed permission
 * through hasPermission and return an empty string when it is missing or the lookup throws; the
 * SIM helpers call TelephonyManager directly. getDeviceId2 keeps one id per install: it is cached
 * in a static field and persisted in SharedPreferences, with a random UUID when no telephony id is
 * available.
 */
package com.sf.network.info;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.sf.mars.xlog.SfLog;
import com.sf.util.StringUtils;

import java.util.UUID;

/**
 * InfoUtil
 */
public class DeviceInfoUtil {
    /**
     * Process-wide cache for getDeviceId2; once set, later calls return it without touching
     * preferences or the given context.
     */
    private static String cachedDeviceId;

    /**
     * Returns "" without READ_PHONE_STATE, when the service is missing, or when the call throws;
     * otherwise it returns whatever getDeviceId gives, which can be null.
     */
    public static String getImei(Context context) {
        String result = "";
        try {
            if (hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                TelephonyManager manager = (TelephonyManager)
                        context.getSystemService(Context.TELEPHONY_SERVICE);
                if (manager == null) {
                    return "";
                }
                result = manager.getDeviceId();
            } else {
                SfLog.w("InfoUtil",
                        "Could not get permission of " + Manifest.permission.READ_PHONE_STATE);
            }
        } catch (Throwable throwable) {
            SfLog.e("InfoUtil", "get IMEI error" + throwable.getMessage());
        }
        return result;
    }

    /**
     * Same permission and fallback rules as getImei, but reads the subscriber id.
     */
    public static String getImsi(Context context) {
        String result = "";
        try {
            if (hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                TelephonyManager manager = (TelephonyManager)
                        context.getSystemService(Context.TELEPHONY_SERVICE);
                if (manager == null) {
                    return "";
                }
                result = manager.getSubscriberId();
            } else {
                SfLog.w("InfoUtil",
                        "Could not get permission of " + Manifest.permission.READ_PHONE_STATE);
            }
        } catch (Throwable throwable) {
            SfLog.d("InfoUtil", "getIMSI: error: %s", throwable.getMessage());
        }
        return result;
    }

    /**
     * @param context 上下文
     */
    @SuppressLint("HardwareIds")
    @SuppressWarnings("ConstantConditions")
    public static String getWifiMacAddress(Context context) {
        String macAddress = "";
        try {
            if (hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
                WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                // getConnectionInfo is called once for the null check and again to read the
                // address.
                if (wifiMan == null || wifiMan.getConnectionInfo() == null) {
                    return "";
                }
                macAddress = wifiMan.getConnectionInfo().getMacAddress();
            } else {
                SfLog.w("InfoUtil", "Could not get permission of " + Manifest.permission.ACCESS_WIFI_STATE);
            }
        } catch (Exception exception) {
            SfLog.e("InfoUtil", "get wifi address error" + exception.getMessage());
        }

        return macAddress;
    }

    /**
     * @return sdk版本字符串，如 “14”, “8”
     */
    public static String getSdkVersion() {
        return Build.VERSION.SDK;
    }

    /**
     * @return sdk版本int类型 如 14,8
     */
    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getCodename() {
        return Build.VERSION.CODENAME;
    }

    /**
     * 检查是否有对应权限
     *
     * @param context    上下文
     * @param permission 权限名
     */
    public static boolean hasPermission(Context context, String permission) {
        // Any failure during the check, such as a null context, counts as not granted.
        boolean result = false;
        try {
            result = context.getPackageManager()
                    .checkPermission(permission, context.getPackageName())
                    == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable throwable) {
            SfLog.d("InfoUtil", "checkPermission: error: %s", throwable.getMessage());
        }
        return result;
    }

    /**
     * 获取分辨率相关信息
     *
     * @param context 上下文
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        // No guard here, so a missing window service or display throws to the caller;
        // getScreenSize catches that.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
        return displayMetrics;
    }

    /**
     * 获取屏幕分辨率
     */
    public static String getScreenSize(Context context) {
        String result = "";
        try {
            DisplayMetrics metrics = getDisplayMetrics(context);
            // Width by height in pixels, for example 1080 and 1920 give "1080x1920"; the result is
            // "" if reading the metrics fails.
            result = metrics.widthPixels + "x" + metrics.heightPixels;
        } catch (Throwable throwable) {
            SfLog.d("InfoUtil", "getScreenInfo: error: %s", throwable.getMessage());
        }
        return result;
    }

    /**
     * @return 机器品牌
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getCpuAbi() {
        return Build.CPU_ABI;
    }

    public static String getCpuAbi2() {
        return Build.CPU_ABI2;
    }

    /**
     * @param context 上下文
     */
    public static String getSimOperatorName2(Context context) {
        // The SIM helpers have no permission check, try/catch or null check, so failures propagate
        // to the caller.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);
        return telephonyManager.getSimOperatorName();
    }

    /**
     * @param context 上下文
     * @return mcc+mnc
     */
    public static String getSimOperator2(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);
        return telephonyManager.getSimOperator();
    }

    public static String getSimCountryIso2(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);
        return telephonyManager.getSimCountryIso();
    }

    /**
     * @param context 上下文
     */
    public static String getDeviceId2(Context context) {
        // Lookup order on the first call: static cache, then the "deviceId" preference, then the
        // telephony device id, then a random UUID; whichever is found stays in the cache.
        if (cachedDeviceId == null) {
            SharedPreferences sharedPreferences =
                    context.getSharedPreferences("deviceId", Context.MODE_PRIVATE);
            cachedDeviceId = sharedPreferences.getString("deviceId", "");
            if (StringUtils.isEmpty(cachedDeviceId)) {
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
                            Context.TELEPHONY_SERVICE);
                    // No permission check here; a SecurityException or a missing service ends in
                    // the catch and leads to the UUID fallback.
                    cachedDeviceId = telephonyManager.getDeviceId();
                } catch (Exception e) {
                    SfLog.d("InfoUtil", "getDeviceId: error: %s", e.getMessage());
                }

                if (StringUtils.isEmpty(cachedDeviceId)) {
                    cachedDeviceId = UUID.randomUUID().toString();
                }

                // commit writes synchronously, so the id survives restarts; for example, on a
                // device without the permission a UUID is generated once and returned on every
                // later launch.
                sharedPreferences.edit().putString("deviceId", cachedDeviceId).commit();
            }
        }
        return cachedDeviceId;
    }
}
