/*
 * Stand-in for the map SDK's Polyline, the handle of a polyline the renderer draws.
 */
package com.melravan.api.maps.model;

import com.melravan.api.mapcore.PolylineDelegate;

public final class Polyline {
    private final PolylineDelegate delegate;

    public Polyline(PolylineDelegate delegate) {
        this.delegate = delegate;
    }

    public java.util.List<LatLng> getPoints() {
        return delegate.getPoints();
    }
}
