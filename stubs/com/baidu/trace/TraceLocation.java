/* Stand-in for the Baidu Trace SDK's real-time location: the getters the program reads. */
package com.baidu.trace;

import android.location.Location;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TraceLocation {
    private final Location location;

    TraceLocation(Location location) {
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

    public float getRadius() {
        return location.getAccuracy();
    }

    public float getDirection() {
        return location.getBearing();
    }

    /** km/h */
    public float getSpeed() {
        return location.getSpeed() * 3.6f;
    }

    /** yyyy-MM-dd HH:mm:ss */
    public String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(location.getTime()));
    }
}
