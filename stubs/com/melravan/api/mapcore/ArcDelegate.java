/*
 * Stand-in for the map SDK's ArcDelegate: an arc the renderer draws, as the Arc handle uses it.
 */
package com.melravan.api.mapcore;

import android.os.RemoteException;

public interface ArcDelegate extends OverlayDelegate {
    void setStrokeWidth(float width) throws RemoteException;

    float getStrokeWidth() throws RemoteException;

    void setStrokeColor(int color) throws RemoteException;

    int getStrokeColor() throws RemoteException;

    boolean equalsRemote(ArcDelegate other) throws RemoteException;

    int hashCodeRemote() throws RemoteException;
}
