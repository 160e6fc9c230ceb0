/*
 * Stand-in for the Tencent location SDK's fix (com.tencent.map.geolocation): the getters the program
 * calls, over an Android Location.
 */
package com.tencent.map.geolocation;

import android.location.Location;
import android.os.Bundle;

public class TencentLocation {
    public static final int ERROR_OK = 0;
    public static final int ERROR_NETWORK = 1;
    public static final int ERROR_BAD_JSON = 2;
    public static final int ERROR_WGS84 = 4;
    public static final int ERROR_UNKNOWN = 404;

    private final Location location;
    private final Bundle extra = new Bundle();

    TencentLocation(Location location) {
        this.location = location;
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    public double getAltitude() {
        return location.getAltitude();
    }

    public float getAccuracy() {
        return location.getAccuracy();
    }

    public float getBearing() {
        return location.getBearing();
    }

    public float getSpeed() {
        return location.getSpeed();
    }

    public long getTime() {
        return location.getTime();
    }

    public String getProvider() {
        return location.getProvider();
    }

    public Bundle getExtra() {
        return extra;
    }
}
