/*
 * Stand-in for the map SDK's PolylineDelegate: a polyline the renderer draws.
 */
package com.melravan.api.mapcore;

import com.melravan.api.maps.model.LatLng;

import java.util.List;

public interface PolylineDelegate extends OverlayDelegate {
    String getId();

    List<LatLng> getPoints();
}
