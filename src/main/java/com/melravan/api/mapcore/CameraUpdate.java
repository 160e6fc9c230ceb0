package com.melravan.api.mapcore;

import android.graphics.Point;

import com.melravan.api.maps.model.CameraPosition;
import com.melravan.api.maps.model.LatLng;
import com.melravan.api.maps.model.LatLngBounds;
import com.melravan.mapcore.IPoint;
import com.melravan.mapcore.MapProjection;

/**
 * A change of the camera: its kind and the values it needs. Missing values keep the camera's.
 * The renderer queues these and applies them frame by frame; gestures fill in the fields of a
 * blank one (newInstance) as they go.
 */
public final class CameraUpdate {
    public enum Type {
        none, changeCenter, zoomTo, newCameraPosition, newLatLngBounds, newLatLngBoundsWithSize,
        changeTilt, changeBearing, scrollBy, zoomIn, zoomOut, zoomBy,
        changeGeoCenter, changeGeoCenterZoom, changeGeoCenterZoomTiltBearing, changeBearingGeoCenter
    }

    public Type type;
    public CameraPosition cameraPosition;
    public float zoom = Float.NaN;
    public LatLngBounds bounds;
    public int padding;
    public int width;
    public int height;
    /** The new centre in geo coordinates (changeCenter and the geo-centre types). */
    public IPoint geoPoint;
    public float bearing;
    public float tilt;
    public float xPixel;
    public float yPixel;
    public float amount;
    public Point focus;
    /** The last step of a change: listeners hear a camera finish once it is applied. */
    public boolean isChangeFinished;
    /** Zoom and rotation anchor on the touch point rather than the centre. */
    public boolean useTouchPoint;

    private CameraUpdate(Type type) {
        this.type = type;
    }

    public static CameraUpdate newInstance() {
        return new CameraUpdate(Type.none);
    }

    public static CameraUpdate changeCenter(LatLng target) {
        CameraUpdate update = new CameraUpdate(Type.changeCenter);
        update.cameraPosition = new CameraPosition(target, Float.NaN, Float.NaN, Float.NaN);
        update.geoPoint = new IPoint();
        MapProjection.lonlat2Geo(target.longitude, target.latitude, update.geoPoint);
        return update;
    }

    public static CameraUpdate changeGeoCenter(IPoint geoPoint) {
        CameraUpdate update = new CameraUpdate(Type.changeGeoCenter);
        update.geoPoint = geoPoint;
        return update;
    }

    public static CameraUpdate changeGeoCenterZoomTiltBearing(IPoint geoPoint, float zoom, float tilt, float bearing) {
        CameraUpdate update = new CameraUpdate(Type.changeGeoCenterZoomTiltBearing);
        update.geoPoint = geoPoint;
        update.zoom = zoom;
        update.tilt = tilt;
        update.bearing = bearing;
        return update;
    }

    public static CameraUpdate zoomTo(float zoom) {
        CameraUpdate update = new CameraUpdate(Type.zoomTo);
        update.zoom = zoom;
        return update;
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate(Type.zoomOut);
    }

    public static CameraUpdate zoomBy(float amount, Point focus) {
        CameraUpdate update = new CameraUpdate(Type.zoomBy);
        update.amount = amount;
        update.focus = focus;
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

    public static CameraUpdate newCamera(LatLng target, float zoom, float bearing, float tilt) {
        return newCamera(new CameraPosition(target, zoom, tilt, bearing));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        CameraUpdate update = new CameraUpdate(Type.newLatLngBounds);
        update.bounds = bounds;
        update.padding = padding;
        return update;
    }

    public static CameraUpdate newLatLngBoundsWithSize(LatLngBounds bounds, int width, int height, int padding) {
        CameraUpdate update = new CameraUpdate(Type.newLatLngBoundsWithSize);
        update.bounds = bounds;
        update.width = width;
        update.height = height;
        update.padding = padding;
        return update;
    }
}
