/*
 * Stand-in for the map SDK's GroundOverlayImpl, an image the renderer (not rebuilt) lays on the
 * ground, at a position with a size in metres or over bounds; it keeps them. Bounds set a
 * position (their centre) and the size; a position and size give the bounds.
 */
package com.melravan.api.mapcore;

import com.melravan.api.maps.model.BitmapDescriptor;
import com.melravan.api.maps.model.LatLng;
import com.melravan.api.maps.model.LatLngBounds;

public class GroundOverlayImpl extends ShapeImpl implements GroundOverlayDelegate {
    private static final double METERS_PER_DEGREE = 111319.49;
    private BitmapDescriptor image;
    private LatLng position;
    private float width;
    private float height;
    private float anchorU = 0.5f;
    private float anchorV = 0.5f;
    private LatLngBounds bounds;
    private float bearing;
    private float transparency;

    public GroundOverlayImpl(MapDelegateImp delegate) {
        super("GroundOverlay", delegate.overlayManager2);
    }

    public void setAnchor(float u, float v) {
        anchorU = u;
        anchorV = v;
    }

    @Override
    public void setPosition(LatLng position) {
        if (position == null) {
            return;
        }
        this.position = position;
        bounds = null;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public void setDimensions(float width) {
        setDimensions(width, image != null && image.getWidth() > 0 ? width * image.getHeight() / image.getWidth() : width);
    }

    @Override
    public void setDimensions(float width, float height) {
        this.width = width;
        this.height = height;
        bounds = null;
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public float getHeight() {
        return height;
    }

    @Override
    public void setImage(BitmapDescriptor image) {
        this.image = image;
    }

    @Override
    public void setPositionFromBounds(LatLngBounds bounds) {
        if (bounds == null) {
            return;
        }
        this.bounds = bounds;
        position = bounds.getCenter();
        double cos = Math.cos(Math.toRadians(position.latitude));
        width = (float) ((bounds.northeast.longitude - bounds.southwest.longitude) * METERS_PER_DEGREE * cos);
        height = (float) ((bounds.northeast.latitude - bounds.southwest.latitude) * METERS_PER_DEGREE);
        anchorU = 0.5f;
        anchorV = 0.5f;
    }

    @Override
    public LatLngBounds getBounds() {
        if (bounds != null || position == null) {
            return bounds;
        }
        double cos = Math.max(1e-6, Math.cos(Math.toRadians(position.latitude)));
        double w = width / (METERS_PER_DEGREE * cos);
        double h = height / METERS_PER_DEGREE;
        double west = position.longitude - anchorU * w;
        double north = position.latitude + anchorV * h;
        return new LatLngBounds(new LatLng(north - h, west), new LatLng(north, west + w));
    }

    @Override
    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    @Override
    public float getBearing() {
        return bearing;
    }

    @Override
    public void setTransparency(float transparency) {
        this.transparency = transparency;
    }

    @Override
    public float getTransparency() {
        return transparency;
    }
}
