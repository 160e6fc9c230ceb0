/*
 * Stand-in for the map SDK's NavigateArrowOptions: what a navigation arrow along points is drawn with.
 */
package com.melravan.api.maps.model;

import java.util.List;

public final class NavigateArrowOptions {
    private List<LatLng> points = null;
    private int topColor = 0xff000000;
    private int sideColor = 0xff000000;
    private float width = 10;
    private float zIndex = 0;
    private boolean visible = true;

    public NavigateArrowOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    public NavigateArrowOptions topColor(int topColor) {
        this.topColor = topColor;
        return this;
    }

    public NavigateArrowOptions sideColor(int sideColor) {
        this.sideColor = sideColor;
        return this;
    }

    public NavigateArrowOptions width(float width) {
        this.width = width;
        return this;
    }

    public NavigateArrowOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public NavigateArrowOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getTopColor() {
        return topColor;
    }

    public int getSideColor() {
        return sideColor;
    }

    public float getWidth() {
        return width;
    }

    public float getZIndex() {
        return zIndex;
    }

    public boolean isVisible() {
        return visible;
    }
}
