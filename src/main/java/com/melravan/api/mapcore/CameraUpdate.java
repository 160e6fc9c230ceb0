package com.melravan.api.mapcore;

import com.melravan.api.maps.model.CameraPosition;
import com.melravan.api.maps.model.LatLng;
import com.melravan.api.maps.model.LatLngBounds;

/**
 * A change of the camera: its kind and the values it needs. Missing values keep the camera's.
 */
public final class CameraUpdate {
    public enum Type {
        changeCenter, zoomTo, newCameraPosition, newLatLngBounds
    }

    public final Type type;
    public CameraPosition cameraPosition;
    public float zoom = Float.NaN;
    public LatLngBounds bounds;
    public int padding;

    private CameraUpdate(Type type) {
        this.type = type;
    }

    public static CameraUpdate changeCenter(LatLng target) {
        CameraUpdate update = new CameraUpdate(Type.changeCenter);
        update.cameraPosition = new CameraPosition(target, Float.NaN, Float.NaN, Float.NaN);
        return update;
    }

    public static CameraUpdate zoomTo(float zoom) {
        CameraUpdate update = new CameraUpdate(Type.zoomTo);
        update.zoom = zoom;
        return update;
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        CameraUpdate update = new CameraUpdate(Type.newCameraPosition);
        update.cameraPosition = new CameraPosition(target, zoom, Float.NaN, Float.NaN);
        update.zoom = zoom;
        return update;
    }

    public static CameraUpdate newCamera(CameraPosition position) {
        CameraUpdate update = new CameraUpdate(Type.newCameraPosition);
        update.cameraPosition = position;
        update.zoom = position.zoom;
        return update;
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        CameraUpdate update = new CameraUpdate(Type.newLatLngBounds);
        update.bounds = bounds;
        update.padding = padding;
        return update;
    }
}
