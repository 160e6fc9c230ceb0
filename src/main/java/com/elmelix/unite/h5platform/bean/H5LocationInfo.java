/*
 * Holds one location reading as five text values set once by the constructor; toString is the only
 * way the shown code exposes them.
 */
package com.elmelix.unite.h5platform.bean;

public class H5LocationInfo {
    private String locationTime;
    private String longitude;
    private String latitude;
    private String accuracy;
    private String locationMode;

    public H5LocationInfo(String locationTime, String longitude, String latitude, String accuracy, String locationMode) {
        this.locationTime = locationTime;
        this.longitude = longitude;
        this.latitude = latitude;
        this.accuracy = accuracy;
        this.locationMode = locationMode;
    }

    @Override
    public String toString() {
        // Each value is printed exactly as stored, so a null field appears as the word null
        // between the quotes.
        return "H5LocationInfo{" +
                "locationTime=\'" + locationTime + '\'' +
                ", longitude=\'" + longitude + '\'' +
                ", latitude=\'" + latitude + '\'' +
                ", accuracy=\'" + accuracy + '\'' +
                ", locationMode=\'" + locationMode + '\'' +
                '}';
    }
}
