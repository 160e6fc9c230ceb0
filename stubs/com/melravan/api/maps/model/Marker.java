/*
 * Stand-in for the map SDK's Marker, a handle of a marker drawn by the renderer that is not
 * rebuilt. Made by the renderer (MapDelegateImp), it hands on to that renderer's marker overlay.
 */
package com.melravan.api.maps.model;

import android.os.RemoteException;

import com.melravan.api.mapcore.Overlay;

public final class Marker {
    private final Overlay overlay;
    private boolean removed;

    public Marker(Overlay overlay) {
        this.overlay = overlay;
    }

    public LatLng getPosition() {
        return overlay.getPosition();
    }

    public void setPosition(LatLng position) {
        overlay.setPosition(position);
    }

    public String getTitle() {
        return overlay.getTitle();
    }

    public String getSnippet() {
        return overlay.getSnippet();
    }

    public BitmapDescriptor getIcon() {
        return overlay.getIcon();
    }

    public float getZIndex() {
        return overlay.getZIndex();
    }

    public void setZIndex(float zIndex) {
        overlay.setZIndex(zIndex);
    }

    public Object getObject() {
        return overlay.getObject();
    }

    public void setObject(Object object) {
        overlay.setObject(object);
    }

    public boolean isRemoved() {
        return removed;
    }

    public void remove() {
        removed = true;
        try {
            overlay.remove();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void destroy() {
        remove();
    }
}
