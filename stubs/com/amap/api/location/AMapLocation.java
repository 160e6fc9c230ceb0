/*
 * Stand-in for the AMap location SDK (com.amap.api.location): only the members the program calls. A fix is
 * the device's last known location from Android's LocationManager (GPS, then network), with the address
 * Android's Geocoder finds at it; without one the listener gets error code 12.
 */
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_NOENOUGHSATELLITES = 12;
    public static final int LOCATION_TYPE_GPS = 1;
    public static final int LOCATION_TYPE_WIFI = 5;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private int locationType;
    private Address place;

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
        this.locationType = "gps".equals(location.getProvider()) ? LOCATION_TYPE_GPS : LOCATION_TYPE_WIFI;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public int getLocationType() {
        return locationType;
    }

    void setPlace(Address place) {
        this.place = place;
    }

    public String getAddress() {
        return place == null || place.getMaxAddressLineIndex() < 0 ? "" : place.getAddressLine(0);
    }

    public int getSatellites() {
        return 0;
    }

    public String getProvince() {
        return place == null ? null : place.getAdminArea();
    }

    public String getCity() {
        return place == null ? null : place.getLocality();
    }

    public String getAdCode() {
        return null;
    }
}
