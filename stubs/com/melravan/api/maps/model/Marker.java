/*
 * Stand-in for the map SDK's Marker, a handle of a marker drawn by the renderer that is not
 * rebuilt: it keeps the marker's options, position, z-order and attached object.
 */
package com.melravan.api.maps.model;

import com.melravan.api.maps.MapController;

public final class Marker {
    private final MapController controller;
    private final MarkerOptions options;
    private LatLng position;
    private float zIndex;
    private Object object;
    private boolean removed;

    public Marker(MapController controller, MarkerOptions options) {
        this.controller = controller;
        this.options = options;
        this.position = options.getPosition();
        this.zIndex = options.getZIndex();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void remove() {
        removed = true;
        controller.removeMarker(this);
    }

    public void destroy() {
        remove();
        object = null;
    }
}
