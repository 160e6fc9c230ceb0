package com.elmelix.unite.comui.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.elmelix.utils.IMEIUtils;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 设备标识与设备信息
 */
public class DeviceUtils {

    /** 设备序列号的系统属性 */
    private static final String PROPERTY_SERIAL_NUMBER = "ro.serialno";

    /**
     * 设备号：第一个 IMEI，取不到时用 ANDROID_ID
     */
    public static String getDeviceId(Context context) {
        String imei = getDeviceId1(context);
        if (TextUtils.isEmpty(imei)) {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return imei == null ? "" : imei;
    }

    /**
     * 第一个 IMEI，取不到时为 ""
     */
    public static String getDeviceId1(Context context) {
        try {
            return IMEIUtils.getFirstIMEI(context);
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * 设备资产序列号（系统属性），取不到时为 null
     */
    public static String getSfPropertySerialNumber() {
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method get = clz.getMethod("get", String.class);
            String value = (String) get.invoke(null, PROPERTY_SERIAL_NUMBER);
            return TextUtils.isEmpty(value) ? null : value;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 同 {@link #getSfPropertySerialNumber()}，取不到时为 ""
     */
    public static String getSfPropertySerialNumber1() {
        String value = getSfPropertySerialNumber();
        return value == null ? "" : value;
    }

    public static String getPhoneDisplayVersion() {
        return Build.DISPLAY;
    }

    /**
     * 总内存（字节）
     */
    public static long getTotalMemory() {
        Context context = com.elmelix.base.AppContext.getAppContext();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.totalMem;
    }

    /**
     * wlan0 的 MAC 地址，取不到时用 WifiInfo 的
     */
    public static String getMac(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] bytes = nif.getHardwareAddress();
                if (bytes == null) {
                    break;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : bytes) {
                    sb.append(String.format("%02X:", b));
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        return info == null ? "" : info.getMacAddress();
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
