/*
 * Stand-in for the map SDK's CircleImpl, a circle of the renderer (not rebuilt): it keeps the
 * circle's centre, radius (metres) and colours.
 */
package com.melravan.api.mapcore;

import com.melravan.api.maps.model.LatLng;

public class CircleImpl extends ShapeImpl implements CircleDelegate {
    private LatLng center;
    private double radius;
    private int fillColor;
    private int strokeColor;
    private float strokeWidth;

    public CircleImpl(MapDelegateImp delegate) {
        super("Circle", delegate.overlayManager2);
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public void setRadius(double radius) {
        this.radius = radius;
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
