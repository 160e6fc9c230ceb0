/*
 * Stand-in for the map SDK's PolygonImpl, a polygon of the renderer (not rebuilt): it keeps the
 * polygon's points and colours.
 */
package com.melravan.api.mapcore;

import com.melravan.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolygonImpl extends ShapeImpl implements PolygonDelegate {
    private List<LatLng> points = new ArrayList<>();
    private int fillColor;
    private int strokeColor;
    private float strokeWidth;

    public PolygonImpl(MapDelegateImp delegate) {
        super("Polygon", delegate.overlayManager2);
    }

    public void setPoints(List<LatLng> points) {
        this.points = points != null ? new ArrayList<>(points) : new ArrayList<>();
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }
}
