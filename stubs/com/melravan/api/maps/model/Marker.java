/*
 * Stand-in for the map SDK's Marker, a handle of a marker drawn by the renderer that is not
 * rebuilt: it keeps the marker's options, position, z-order and attached object. Made by the
 * renderer (MapDelegateImp) it hands on to that renderer's marker overlay.
 */
package com.melravan.api.maps.model;

import android.os.RemoteException;

import com.melravan.api.mapcore.Overlay;
import com.melravan.api.maps.MapController;

public final class Marker {
    private final MapController controller;
    private final MarkerOptions options;
    private final Overlay overlay;
    private LatLng position;
    private float zIndex;
    private Object object;
    private boolean removed;

    public Marker(MapController controller, MarkerOptions options) {
        this.controller = controller;
        this.options = options;
        this.overlay = null;
        this.position = options.getPosition();
        this.zIndex = options.getZIndex();
    }

    public Marker(Overlay overlay) {
        this.controller = null;
        this.options = null;
        this.overlay = overlay;
    }

    public LatLng getPosition() {
        if (overlay != null) {
            return overlay.getPosition();
        }
        return position;
    }

    public void setPosition(LatLng position) {
        if (overlay != null) {
            overlay.setPosition(position);
            return;
        }
        this.position = position;
    }

    public String getTitle() {
        return overlay != null ? overlay.getTitle() : options.getTitle();
    }

    public String getSnippet() {
        return overlay != null ? overlay.getSnippet() : options.getSnippet();
    }

    public BitmapDescriptor getIcon() {
        return overlay != null ? overlay.getIcon() : options.getIcon();
    }

    public float getZIndex() {
        return overlay != null ? overlay.getZIndex() : zIndex;
    }

    public void setZIndex(float zIndex) {
        if (overlay != null) {
            overlay.setZIndex(zIndex);
        }
        this.zIndex = zIndex;
    }

    public Object getObject() {
        return overlay != null ? overlay.getObject() : object;
    }

    public void setObject(Object object) {
        if (overlay != null) {
            overlay.setObject(object);
        }
        this.object = object;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void remove() {
        removed = true;
        if (overlay != null) {
            try {
                overlay.remove();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            return;
        }
        controller.removeMarker(this);
    }

    public void destroy() {
        remove();
        object = null;
    }
}
