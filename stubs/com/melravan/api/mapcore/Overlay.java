/*
 * Stand-in for the map SDK's Overlay: a marker-like item the renderer draws at a point of the map
 * (a marker, a screen text, the info window).
 */
package com.melravan.api.mapcore;

import android.graphics.Rect;
import android.os.RemoteException;

import com.melravan.api.maps.model.BitmapDescriptor;
import com.melravan.api.maps.model.LatLng;
import com.melravan.mapcore.FPoint;

import javax.microedition.khronos.opengles.GL10;

public interface Overlay {
    String getId() throws RemoteException;

    void remove() throws RemoteException;

    void destroy();

    LatLng getPosition();

    LatLng getRealPosition();

    void setPosition(LatLng position);

    String getTitle();

    String getSnippet();

    BitmapDescriptor getIcon();

    float getZIndex();

    void setZIndex(float zIndex);

    boolean isVisible();

    boolean isDraggable();

    boolean isFixedOnScreen();

    Object getObject();

    void setObject(Object object);

    /** The window rectangle the item covers. */
    Rect getBounds();

    Rect getRect();

    FPoint getMapPoint();

    FPoint getMapPosition();

    int getOffsetX();

    int getOffsetY();

    int getInfoWindowOffsetX();

    int getInfoWindowOffsetY();

    boolean isInfoWindowEnable();

    boolean isInfoWindowShown();

    void setInfoWindowShown(boolean shown);

    boolean isInfoWindowReady();

    boolean isReady();

    boolean isNeedUpdate();

    boolean needsRedraw();

    void update();

    void calculatePoint();

    void draw(GL10 gl, MapDelegate mapDelegate);
}
