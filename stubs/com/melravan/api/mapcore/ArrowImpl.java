/*
 * Stand-in for the map SDK's ArrowImpl, a navigation arrow of the renderer (not rebuilt): it
 * keeps the arrow's points and colours.
 */
package com.melravan.api.mapcore;

import com.melravan.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class ArrowImpl extends ShapeImpl implements ArrowDelegate {
    private List<LatLng> points = new ArrayList<>();
    private int topColor;
    private int sideColor;
    private float width;

    public ArrowImpl(MapDelegateImp delegate) {
        super("Arrow", delegate.overlayManager2);
    }

    public void setPoints(List<LatLng> points) {
        this.points = points != null ? new ArrayList<>(points) : new ArrayList<>();
    }

    public void setTopColor(int topColor) {
        this.topColor = topColor;
    }

    public void setSideColor(int sideColor) {
        this.sideColor = sideColor;
    }

    public void setWidth(float width) {
        this.width = width;
    }
}
