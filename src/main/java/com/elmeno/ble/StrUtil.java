package com.elmeno.ble;

import android.content.Context;
import android.os.Build;

/**
 * 字节与字符转换、屏幕高度、设备厂商
 */
public class StrUtil {
    /** 设备厂商（小写），用于选择工牌配对实现 */
    public static final String MANUFACTURER = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();

    public static int byteToInt(byte b) {
        return b & 0xFF;
    }

    public static char byteAsciiToChar(int ascii) {
        return (char) ascii;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
