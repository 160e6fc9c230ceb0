/*
 * Stand-in for the map SDK's IGroundOverlayDelegate: an image laid on the ground, as the
 * GroundOverlay handle uses it.
 */
package com.melravan.api.mapcore;

import android.os.RemoteException;

import com.melravan.api.maps.model.BitmapDescriptor;
import com.melravan.api.maps.model.LatLng;
import com.melravan.api.maps.model.LatLngBounds;

public interface IGroundOverlayDelegate extends OverlayDelegate {
    void setPosition(LatLng position) throws RemoteException;

    LatLng getPosition() throws RemoteException;

    void setDimensions(float width) throws RemoteException;

    void setDimensions(float width, float height) throws RemoteException;

    float getWidth() throws RemoteException;

    float getHeight() throws RemoteException;

    void setImage(BitmapDescriptor image) throws RemoteException;

    void setPositionFromBounds(LatLngBounds bounds) throws RemoteException;

    LatLngBounds getBounds() throws RemoteException;

    void setBearing(float bearing) throws RemoteException;

    float getBearing() throws RemoteException;

    void setTransparency(float transparency) throws RemoteException;

    float getTransparency() throws RemoteException;
}
