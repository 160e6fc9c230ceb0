package com.melravan.api.services.geocoder;

import com.melravan.api.services.core.LatLonPoint;

/**
 * A reverse geocoding query: the point, and how far (metres) to look for points of interest.
 */
public class RegeocodeQuery {
    private LatLonPoint point;
    private float radius = 1000;

    public RegeocodeQuery(LatLonPoint point) {
        this.point = point;
    }

    public RegeocodeQuery(LatLonPoint point, float radius) {
        this.point = point;
        this.radius = radius;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public void setPoint(LatLonPoint point) {
        this.point = point;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }
}
