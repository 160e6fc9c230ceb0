/*
 * Stand-in for the Baidu location SDK's fix (com.baidu.location): the getters and type codes the
 * program reads, over an Android Location (or a failure type with no position).
 */
package com.baidu.location;

import android.location.Location;
import android.location.LocationManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BDLocation {
    public static final int TypeNone = 0;
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeOffLineLocationFail = 67;
    public static final int TypeOffLineLocationNetworkFail = 68;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final Location location;
    private final int locType;

    BDLocation(Location location) {
        this.location = location;
        this.locType = location == null ? TypeCriteriaException
                : LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? TypeGpsLocation : TypeNetWorkLocation;
    }

    public int getLocType() {
        return locType;
    }

    public String getLocTypeDescription() {
        return location == null ? "no location available" : location.getProvider();
    }

    /** Where the fix was made: GPS or not. */
    public int getLocationWhere() {
        return locType == TypeGpsLocation ? TypeGpsLocation : TypeNetWorkLocation;
    }

    /** The kind of network fix ("wf" wifi, "cl" cell), or null for a GPS fix or none. */
    public String getNetworkLocationType() {
        return locType == TypeNetWorkLocation ? "wf" : null;
    }

    public double getLatitude() {
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0 : location.getLongitude();
    }

    public double getAltitude() {
        return location == null ? 0 : location.getAltitude();
    }

    public float getRadius() {
        return location == null ? 0 : location.getAccuracy();
    }

    public float getDirection() {
        return location == null ? 0 : location.getBearing();
    }

    /** km/h */
    public float getSpeed() {
        return location == null ? 0 : location.getSpeed() * 3.6f;
    }

    public int getSatelliteNumber() {
        return 0;
    }

    /** yyyy-MM-dd HH:mm:ss */
    public String getTime() {
        long time = location == null ? System.currentTimeMillis() : location.getTime();
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
    }

    public String getLocationDescribe() {
        return null;
    }

    public String getAddrStr() {
        return null;
    }

    public String getCity() {
        return null;
    }

    public String getProvince() {
        return null;
    }
}
