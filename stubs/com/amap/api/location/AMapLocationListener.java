/*
 * Stand-in for the AMap location SDK (com.amap.api.location): only the members the program calls. A fix is
 * the device's last known location from Android's LocationManager (GPS, then network); without one the
 * listener gets error code 12.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
