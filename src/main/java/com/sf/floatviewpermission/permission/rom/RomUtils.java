package com.sf.floatviewpermission.permission.rom;

import android.os.Build;

import java.util.Locale;

/** Which vendor's system the device runs, from the build's manufacturer, brand and model. */
public final class RomUtils {

    private RomUtils() {
    }

    /** The company's handheld terminals (HHT* and SFPAD models). */
    public static boolean checkIsHHTRom() {
        String model = upper(Build.MODEL);
        String device = upper(Build.DEVICE);
        return model.startsWith("HHT") || model.startsWith("SFPAD")
                || device.startsWith("HHT") || device.startsWith("SFPAD");
    }

    public static boolean checkIsHuaweiRom() {
        return vendor("HUAWEI") || vendor("HONOR");
    }

    public static boolean checkIsMiuiRom() {
        return vendor("XIAOMI") || vendor("REDMI");
    }

    public static boolean checkIsVivoRom() {
        return vendor("VIVO");
    }

    public static boolean checkIsOppoRom() {
        return vendor("OPPO");
    }

    private static boolean vendor(String name) {
        return upper(Build.MANUFACTURER).contains(name) || upper(Build.BRAND).contains(name);
    }

    private static String upper(String s) {
        return s == null ? "" : s.toUpperCase(Locale.US);
    }
}
