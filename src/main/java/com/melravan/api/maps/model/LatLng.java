/*
 * Holds a latitude/longitude pair in degrees, normally normalised on construction. The checked
 * constructor wraps longitude into [-180, 180), clamps latitude to [-90, 90] with a logged
 * warning, and rounds both to 16 decimal places through a shared formatter. The unchecked
 * constructor stores values raw. Equality and hashing compare the exact bit patterns of both
 * doubles.
 */
package com.melravan.api.maps.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.melravan.api.maps.MapException;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * A pair of latitude and longitude coordinates, stored as degrees.
 */

public class LatLng implements Parcelable, Cloneable {

    /**
     * 纬度
     */
    public double latitude;
    /**
     * 经度
     */
    public double longitude;

    /**
     * Static and shared by all instances; the US symbols force '.' as the decimal separator, so
     * Double.parseDouble can read back the formatted text under any default locale.
     */
    private static DecimalFormat coordinateFormat = new DecimalFormat("0.0000000000000000",
            new DecimalFormatSymbols(Locale.US));

    /**
     * 构造方法
     *
     * @param laditude  纬度
     * @param longitude 经度
     */
    public LatLng(double laditude, double longitude) {
        this(laditude, longitude, true);

    }

    /**
     * 构造方法
     *
     * @param laditude  纬度
     * @param longitude 经度
     * @param isCheck   是否校验  true:校验 false:不校验
     */
    public LatLng(double laditude, double longitude, boolean isCheck) {
        if (isCheck) {
            if (-180 <= longitude && longitude < 180) {
                this.longitude = roundCoordinate(longitude);
            } else {
                // Wraps an out-of-range longitude into [-180, 180): 190 gives ((10 % 360) + 360) %
                // 360 - 180 = -170, and exactly 180 becomes -180.
                this.longitude = roundCoordinate(((longitude - 180) % 360 + 360) % 360 - 180);
            }

            if (laditude < -90 || laditude > 90) {
                // The exception is caught immediately and only logged, so an invalid latitude
                // never aborts construction.
                try {
                    throw (new MapException("非法坐标值: latitude:" + laditude + ", longitude:" + longitude));
                } catch (MapException e) {
                    e.printStackTrace();
                    Log.d("MapSDK", e.getErrorMessage());
                }
            }
            // Clamps after logging: a latitude of 95 is stored as 90, and -100 as -90.
            this.latitude = roundCoordinate(Math.max(-90, Math.min(90, laditude)));
        } else {
            // The unchecked path skips wrapping, clamping and rounding, so out-of-range values are
            // kept as given.
            this.latitude = laditude;
            this.longitude = longitude;
        }
    }

    /**
     * Synchronized because DecimalFormat is not thread-safe and this instance is shared;
     * formatting and reparsing rounds the value to 16 decimal places.
     */
    private static synchronized double roundCoordinate(double jwz) {
        return Double.parseDouble(coordinateFormat.format(jwz));
    }

    @Override
    public LatLng clone() {
        // Runs the copy through the checked constructor, so a clone of an unchecked instance with
        // out-of-range values comes back normalised and can differ from the original.
        return new LatLng(this.latitude, this.longitude);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        long temp;
        // Bit patterns keep the hash consistent with equals, which also compares doubleToLongBits,
        // so 0.0 and -0.0 count as different.
        temp = Double.doubleToLongBits(latitude);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LatLng)) {
            return false;
        }
        LatLng other = (LatLng) o;
        return (Double.doubleToLongBits(latitude) == Double.doubleToLongBits(other.latitude)
                && Double.doubleToLongBits(longitude) == Double.doubleToLongBits(other.longitude));
    }

    /**
     * Returns a string containing the latitude/longitude values.
     */
    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Longitude is written before latitude, so any reader of this parcel must read the two
        // doubles in that same order.
        out.writeDouble(longitude);
        out.writeDouble(latitude);
    }

    public static final LatLngCreator CREATOR = new LatLngCreator();

}
