/*
 * Stand-in for the map SDK's ArcOptions: what an arc through three points is drawn with.
 */
package com.melravan.api.maps.model;

public final class ArcOptions {
    private LatLng start = null;
    private LatLng passed = null;
    private LatLng end = null;
    private int strokeColor = 0xff000000;
    private float strokeWidth = 10;
    private float zIndex = 0;
    private boolean visible = true;

    public ArcOptions start(LatLng start) {
        this.start = start;
        return this;
    }

    public ArcOptions passed(LatLng passed) {
        this.passed = passed;
        return this;
    }

    public ArcOptions end(LatLng end) {
        this.end = end;
        return this;
    }

    public ArcOptions strokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public ArcOptions strokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public ArcOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public ArcOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public LatLng getStart() {
        return start;
    }

    public LatLng getPassed() {
        return passed;
    }

    public LatLng getEnd() {
        return end;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public float getZIndex() {
        return zIndex;
    }

    public boolean isVisible() {
        return visible;
    }
}
