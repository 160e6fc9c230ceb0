/*
 * Static helpers for the scanner module. The first part is one boolean flag in the app's default
 * SharedPreferences, which saveBDdScanSpValueByNetArea writes, getBDdScanSpValueByNetArea reads
 * and removeBDdScanSpValueByNetArea deletes. The rest are a single process-wide key listener that
 * key events can be forwarded to, parsing of a comma-separated list of integers, and a check on
 * the device model string.
 */
package com.caldalor.scan.b;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

public class DdScanUtil {
    private static IOnKeyDown iOnKeyDown;
    private static final String SP_START_NETAREA_B_SCAN_KEY = "is_start_netarea_b_scan_key";
    private static final String SP_START_B_SCAN_KEY = "is_start_b_scan_key";

    public static void saveBDdScanSpValueByNetArea(Context context, boolean isValidRegion) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // apply() writes to disk in the background, but the getter sees the new value at once.
        sharedPreferences.edit().putBoolean(SP_START_NETAREA_B_SCAN_KEY, isValidRegion).apply();
    }

    public static boolean getBDdScanSpValueByNetArea(Context context) {
        // Gives false when the flag was never saved or has been removed.
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .getBoolean(SP_START_NETAREA_B_SCAN_KEY, false);
    }

    public static void removeBDdScanSpValueByNetArea(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        sharedPreferences.edit().remove(SP_START_NETAREA_B_SCAN_KEY).apply();
    }


    /**
     * Returns false when no listener is registered.
     */
    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        if (iOnKeyDown != null) {
            return iOnKeyDown.onKeyDown(keyCode, event);
        }
        return false;
    }

    public static void setOnkeyDown(IOnKeyDown onkeyDown) {
        // Only one listener is held; each call replaces the one before, and null removes it.
        iOnKeyDown = onkeyDown;
    }

    /**
     * Each comma-separated part becomes one int, so "10,20,30" gives [10,20,30]. At the first part
     * that is not a number the loop stops and the rest stay 0, so "10,x,30" gives [10,0,0].
     * Without a comma the whole string is parsed at once, and a non-number throws
     * NumberFormatException.
     */
    public static int[] splitValue(String dispositionContent) {
        int[] region;
        if (dispositionContent.contains(",")) {
            String[] split = dispositionContent.split(",");
            region = new int[split.length];
            for (int i = 0; i < split.length; i++) {
                try {
                    region[i] = Integer.parseInt(split[i]);
                } catch (Exception e) {
                    break;
                }
            }
        } else {
            region = new int[]{Integer.parseInt(dispositionContent)};
        }
        return region;
    }

    public static boolean isBaQiang() {
        // True when the model string contains HHT anywhere; each listed model also contains that
        // text.
        return Build.MODEL.contains("HHT6A")
                || Build.MODEL.contains("HHT6C")
                || Build.MODEL.contains("HHT6D")
                || Build.MODEL.contains("HHT7A")
                || Build.MODEL.contains("HHT7B")
                || Build.MODEL.contains("HHT7AS")
                || Build.MODEL.contains("HHT7BS")
                || Build.MODEL.contains("HHT8D")
                || Build.MODEL.contains("HHT8B")
                || Build.MODEL.contains("HHT8C")
                || Build.MODEL.contains("HHT");
    }

    public interface IOnKeyDown {
        boolean onKeyDown(int keyCode, KeyEvent event);
    }
}
