package com.sf.event.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.WindowManager;

import java.net.NetworkInterface;
import java.util.Collections;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** The full screen size in pixels as (width, height). */
    public static Pair<Integer, Integer> getScreenRealSize(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getRealMetrics(metrics);
        }
        return new Pair<>(metrics.widthPixels, metrics.heightPixels);
    }

    /** The Wi-Fi interface's hardware address, "" when the system hides it. */
    public static String getMac() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
            // no interfaces readable
        }
        return "";
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * The newest last-known fix of the device's providers as {latitude, longitude}; {-1, -1} when
     * there is none or location access is not granted.
     */
    public static double[] getLocation(Context context) {
        double[] latLon = {-1, -1};
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return latLon;
        }
        Location best = null;
        try {
            for (String provider : lm.getProviders(true)) {
                Location location = lm.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException ignored) {
            // no location permission
        }
        if (best != null) {
            latLon[0] = best.getLatitude();
            latLon[1] = best.getLongitude();
        }
        return latLon;
    }
}
