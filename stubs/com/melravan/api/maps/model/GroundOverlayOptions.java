/*
 * Stand-in for the map SDK's GroundOverlayOptions: an image laid on the ground at a position or over bounds.
 */
package com.melravan.api.maps.model;

public final class GroundOverlayOptions {
    private BitmapDescriptor image = null;
    private LatLng location = null;
    private float width = 0;
    private float height = 0;
    private LatLngBounds bounds = null;
    private float anchorU = 0.5f;
    private float anchorV = 0.5f;
    private float bearing = 0;
    private float transparency = 0;
    private float zIndex = 0;
    private boolean visible = true;

    public GroundOverlayOptions image(BitmapDescriptor image) {
        this.image = image;
        return this;
    }

    public GroundOverlayOptions location(LatLng location) {
        this.location = location;
        return this;
    }

    public GroundOverlayOptions width(float width) {
        this.width = width;
        return this;
    }

    public GroundOverlayOptions height(float height) {
        this.height = height;
        return this;
    }

    public GroundOverlayOptions bounds(LatLngBounds bounds) {
        this.bounds = bounds;
        return this;
    }

    public GroundOverlayOptions anchorU(float anchorU) {
        this.anchorU = anchorU;
        return this;
    }

    public GroundOverlayOptions anchorV(float anchorV) {
        this.anchorV = anchorV;
        return this;
    }

    public GroundOverlayOptions bearing(float bearing) {
        this.bearing = bearing;
        return this;
    }

    public GroundOverlayOptions transparency(float transparency) {
        this.transparency = transparency;
        return this;
    }

    public GroundOverlayOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public GroundOverlayOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public BitmapDescriptor getImage() {
        return image;
    }

    public LatLng getLocation() {
        return location;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public float getBearing() {
        return bearing;
    }

    public float getTransparency() {
        return transparency;
    }

    public float getZIndex() {
        return zIndex;
    }

    public boolean isVisible() {
        return visible;
    }
}
