/*
 * Part of the stand-in for the Tencent location SDK: the device's last known location from Android's
 * LocationManager (GPS, then network), or null when there is none.
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

final class DeviceFix {
    private DeviceFix() {
    }

    static Location lastKnown(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                Location location = manager == null ? null : manager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            } catch (SecurityException | IllegalArgumentException ignored) {
                // no permission or no such provider
            }
        }
        return null;
    }
}
