/*
 * Reports the device's time zone offset and serial number. getTimeZoneOffset turns the default
 * zone's raw offset in milliseconds into a signed hhmm string through formatOffset and
 * appendNumber. getSerialNumber caches its first non-empty result in a static field. On API 26 and
 * later it calls Build.getSerial when READ_PHONE_STATE is granted, and otherwise reads ro.serialno
 * through reflection, with "Unknown" as the default.
 */
package com.cyrabex.qtsdk.util.system;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import static com.cyrabex.qtsdk.util.Logger2.logError;
import static com.cyrabex.qtsdk.util.Logger2.logException;
import static com.cyrabex.qtsdk.util.TextUtils2.isEmpty;

import java.lang.reflect.Method;
import java.util.TimeZone;

/**
 * 设备相关信息工具类
 */
public class DeviceInfo {
    /**
     * Shared by all callers; a null or empty value counts as not yet read, so an empty serial is
     * looked up again on the next call.
     */
    private static String serialNumber;

    /**
     * 获取设备时区
     * @return  当前设备时区偏移，例：+0800
     */
    public static String getTimeZoneOffset() {
        // The raw offset leaves out daylight saving; for example, 28800000 ms gives +0800.
        return formatOffset(false, false, TimeZone.getDefault().getRawOffset());
    }

    /**
     * 获取设备序列号，该序列号通常要求在设备厂商内或在整个世界范围内唯一，
     * 但不保证如此。
     * <p>
     * 对于Android SDK 26（Android O）及之后的版本，该信息需要 `android.permission.READ_PHONE_STATE` 权限。
     * 如果应用未获得此权限，将通过系统属性获取序列号。
     *
     * @param context   用于权限校验的上下文，可以是当前Activity。
     * @return  设备序列号。
     */
    public static String getSerialNumber(Context context) {
        if (!isEmpty(serialNumber)) {
            return serialNumber;
        } else {
            String sn;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                        != PackageManager.PERMISSION_GRANTED) {

                    logError("the permission 'READ_PHONE_STATE' does not be granted.");
                    // Without the permission, the system property is read instead of calling
                    // Build.getSerial.
                    sn = getSystemProperty("ro.serialno", "Unknown");
                } else {
                    try {
                        // The catch below still falls back to the system property if getSerial
                        // throws despite the permission check.
                        sn = Build.getSerial();
                    } catch (SecurityException e) {
                        logException(e, "get serial error(%s).", e.getMessage());
                        sn = getSystemProperty("ro.serialno", "Unknown");
                    }
                }
            } else {
                // Before API 26, the static Build.SERIAL field is read with no permission check.
                sn = Build.SERIAL;
            }

            // The value is stored even when it is the "Unknown" fallback, so later calls skip the
            // lookup.
            serialNumber = sn;
            return serialNumber;
        }
    }

    /**
     * 通过反射获取系统属性。
     * @param key   系统属性名
     * @param defaultValue  系统属性无效时的默认值
     * @return 系统属性
     */
    private static String getSystemProperty(String key, String defaultValue) {
        String property = null;
        try {
            // The class is looked up by name, and any failure in lookup or invoke is logged and
            // leaves property null.
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method getMethod = cls.getMethod("get", String.class);
            // get is static, so the receiver passed to invoke is ignored.
            property = (String) getMethod.invoke(cls, key);
        } catch (Exception e) {
            e.printStackTrace();
            logException(
                    e,
                    "get %s error(%s).",
                    key,
                    e.getMessage()
            );
        }

        // A missing or empty property falls back to defaultValue.
        return isEmpty(property) ? defaultValue : property;
    }

    /**
     * Format a time zone offset.
     *
     * @param withGmtPrefix
     *            prefix the result with "GMT" if true.
     * @param withColon
     *            separate hours and minutes with ':' if true.
     * @param offsetMillis
     *            the offset in milliseconds from GMT.
     * @return the formatted offset.
     */
    private static String formatOffset(boolean withGmtPrefix, boolean withColon, int offsetMillis) {
        boolean positive = true;

        // Integer division gives whole minutes, keeping the sign and dropping leftover seconds.
        offsetMillis = offsetMillis / 60000;

        // The sign is written on its own and the magnitude is used below; for example, -18000000
        // ms becomes -300 minutes, then 300 with '-'.
        if (offsetMillis < 0) {
            positive = false;
            offsetMillis = -offsetMillis;
        }

        // A capacity of 9 fits the longest form, GMT+hh:mm.
        StringBuilder builder = new StringBuilder(9);

        if (withGmtPrefix)
            builder.append("GMT");

        builder.append(positive ? '+' : '-');
        // Hours, for example 330 / 60 = 5, are written as 05.
        appendNumber(builder, 2, offsetMillis / 60);

        if (withColon)
            builder.append(':');
        // Minutes are the remainder, for example 330 % 60 = 30, giving +0530.
        appendNumber(builder, 2, offsetMillis % 60);

        return builder.toString();
    }

    private static void appendNumber(StringBuilder builder, int minLength, int number) {
        String digits = Integer.toString(number);
        // Zeros are added on the left up to minLength; numbers that are already longer are
        // appended unpadded.
        for (int i = 0; i < minLength - digits.length(); i++) {
            builder.append('0');
        }
        builder.append(digits);
    }

    /**
     * @see #getSerialNumber(Context)
     */
    public static String getDeviceSerial(Context context) {
        // Shares the same cache and fallbacks as getSerialNumber.
        return getSerialNumber(context);
    }
}
