/*
 * Builds a device identifier once per process. ANDROID_ID and a string of Build fields are joined
 * with "#" and hashed into a name-based UUID, which is cached in a static field.
 */
package com.sf.network.http.gather.xlog;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
 * devicdid
 */
public class DeviceId {
    /**
     * volatile, so threads that skip the lock see the fully written string.
     */
    private static volatile String sDeviceId;

    /**
     * 获取唯一的设备Id
     */
    public static String getDeviceId(Context context) {
        // Checked again inside the lock, so two threads arriving together generate the id only
        // once.
        if (TextUtils.isEmpty(sDeviceId)) {
            synchronized (DeviceId.class) {
                if (TextUtils.isEmpty(sDeviceId)) {
                    sDeviceId = generateUniqueId(context);
                }
            }
        }
        return sDeviceId;
    }

    private static String generateUniqueId(Context context) {
        final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String deviceInfo = makeDeviceInfo();
        final String text = androidId + "#" + deviceInfo;
        final String uuid;
        try {
            // nameUUIDFromBytes makes an MD5-based version 3 UUID, so the same inputs always give
            // the same id across runs.
            uuid = UUID.nameUUIDFromBytes(text.getBytes("utf8")).toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Falls back to the raw ANDROID_ID, which then becomes the cached id.
            return androidId;
        }
        return uuid;
    }

    private static String makeDeviceInfo() {
        return Build.BOARD + "#" +
                Build.BRAND + "#" +
                Build.CPU_ABI + "#" +
                Build.DEVICE + "#" +
                Build.DISPLAY + "#" +
                Build.HOST + "#" +
                Build.ID + "#" +
                Build.MANUFACTURER + "#" +
                Build.MODEL + "#" +
                Build.PRODUCT + "#" +
                Build.TAGS + "#" +
                Build.TYPE + "#" +
                Build.USER + "#" +
                Build.SERIAL;
    }
}
