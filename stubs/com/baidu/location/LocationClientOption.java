/* Stand-in for the Baidu location SDK's options: the setters the program calls and the scan span it reads. */
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private int scanSpan;
    private String coorType = "gcj02";
    private boolean needLocationDescribe;
    private boolean needAddress;
    private boolean needDeviceDirect;
    private boolean needAltitude;

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    public LocationMode getLocationMode() {
        return locationMode;
    }

    /** Interval of continuous fixes in ms; below 1000 a single fix. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setIsNeedLocationDescribe(boolean need) {
        this.needLocationDescribe = need;
    }

    public void setIsNeedAddress(boolean need) {
        this.needAddress = need;
    }

    public void setNeedDeviceDirect(boolean need) {
        this.needDeviceDirect = need;
    }

    public void setIsNeedAltitude(boolean need) {
        this.needAltitude = need;
    }
}
