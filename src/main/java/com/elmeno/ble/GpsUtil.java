package com.elmeno.ble;

import android.content.Context;
import android.location.LocationManager;

/**
 * GPS开关状态
 */
public class GpsUtil {

    /** GPS或网络定位任一打开即为打开 */
    public static boolean isOPen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
