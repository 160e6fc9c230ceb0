/*
 * Stand-in for the map SDK's OverlayDelegate: a shape the renderer draws (polyline, polygon,
 * circle, arc, arrow, ground overlay).
 */
package com.melravan.api.mapcore;

import android.os.RemoteException;

import com.melravan.api.maps.model.LatLng;

public interface OverlayDelegate {
    String getId() throws RemoteException;

    void remove() throws RemoteException;

    void setZIndex(float zIndex) throws RemoteException;

    float getZIndex() throws RemoteException;

    void setVisible(boolean visible) throws RemoteException;

    boolean isVisible() throws RemoteException;

    /** Whether a tap at this point hits the shape. */
    boolean contains(LatLng point);
}
