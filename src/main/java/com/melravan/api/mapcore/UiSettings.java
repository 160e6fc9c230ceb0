package com.melravan.api.mapcore;

import android.os.RemoteException;

/**
 * The map's on-screen controls and gestures that the host can switch.
 */
public interface UiSettings {
    void setCompassEnabled(boolean enabled);

    boolean isCompassEnabled();

    void setZoomControlsEnabled(boolean enabled);

    boolean isZoomControlsEnabled();

    void setScaleControlsEnabled(boolean enabled) throws RemoteException;

    void setLogoPosition(int position) throws RemoteException;

    void setMyLocationButtonEnabled(boolean enabled) throws RemoteException;

    boolean isMyLocationButtonEnabled() throws RemoteException;

    void setRotateGesturesEnabled(boolean enabled) throws RemoteException;

    boolean isRotateGesturesEnabled() throws RemoteException;

    void setScrollGesturesEnabled(boolean enabled) throws RemoteException;

    boolean isScrollGesturesEnabled() throws RemoteException;

    void setTiltGesturesEnabled(boolean enabled) throws RemoteException;

    boolean isTiltGesturesEnabled() throws RemoteException;

    void setZoomGesturesEnabled(boolean enabled) throws RemoteException;

    boolean isZoomGesturesEnabled() throws RemoteException;
}
