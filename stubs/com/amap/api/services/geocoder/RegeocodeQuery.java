/*
 * Stand-in for the AMap search SDK's reverse-geocoding query: the point, the radius (metres) within which
 * the nearby neighbourhood and building are named, and the point's coordinate type.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;
    private final float radius;
    private final String latLonType;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
        this.latLonType = latLonType;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public float getRadius() {
        return radius;
    }

    public String getLatLonType() {
        return latLonType;
    }

    @Override
    public String toString() {
        return point + " r=" + radius + " " + latLonType;
    }
}
