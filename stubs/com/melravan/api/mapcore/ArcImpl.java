/*
 * Stand-in for the map SDK's ArcImpl, an arc of the renderer (not rebuilt) through a start, a
 * passed and an end point: it keeps them and the stroke.
 */
package com.melravan.api.mapcore;

import com.melravan.api.maps.model.LatLng;

public class ArcImpl extends ShapeImpl implements ArcDelegate {
    private LatLng start;
    private LatLng passed;
    private LatLng end;
    private int strokeColor;
    private float strokeWidth;

    public ArcImpl(MapDelegateImp delegate) {
        super("Arc", delegate.overlayManager2);
    }

    public void setStart(LatLng start) {
        this.start = start;
    }

    public void setPassed(LatLng passed) {
        this.passed = passed;
    }

    public void setEnd(LatLng end) {
        this.end = end;
    }

    @Override
    public void setStrokeWidth(float width) {
        this.strokeWidth = width;
    }

    @Override
    public float getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    public void setStrokeColor(int color) {
        this.strokeColor = color;
    }

    @Override
    public int getStrokeColor() {
        return strokeColor;
    }

    @Override
    public boolean equalsRemote(ArcDelegate other) {
        return other != null && getId().equals(other instanceof ArcImpl ? ((ArcImpl) other).getId() : null);
    }

    @Override
    public int hashCodeRemote() {
        return getId().hashCode();
    }
}
