package com.melravan.api.maps;

import com.melravan.api.mapcore.CameraUpdate;
import com.melravan.api.maps.model.CameraPosition;
import com.melravan.api.maps.model.LatLng;
import com.melravan.api.maps.model.LatLngBounds;

/**
 * Makes camera changes for MapController.moveCamera.
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    /** Centres the camera on the point, keeping zoom, tilt and bearing. */
    public static CameraUpdate changeLatLng(LatLng latLng) {
        return CameraUpdate.changeCenter(latLng);
    }

    public static CameraUpdate zoomTo(float zoom) {
        return CameraUpdate.zoomTo(zoom);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return CameraUpdate.newLatLngZoom(latLng, zoom);
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return CameraUpdate.newCamera(position);
    }

    /** Fits the rectangle into the map view, keeping padding pixels free on each side. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return CameraUpdate.newLatLngBounds(bounds, padding);
    }
}
