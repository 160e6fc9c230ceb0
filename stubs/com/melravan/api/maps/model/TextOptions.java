/*
 * Stand-in for the map SDK's TextOptions: a text fixed to a place on the map.
 */
package com.melravan.api.maps.model;

public final class TextOptions {
    private String text = null;
    private LatLng position = null;
    private int fontColor = 0xff000000;
    private int fontSize = 20;
    private float zIndex = 0;
    private boolean visible = true;

    public TextOptions text(String text) {
        this.text = text;
        return this;
    }

    public TextOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public TextOptions fontColor(int fontColor) {
        this.fontColor = fontColor;
        return this;
    }

    public TextOptions fontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public TextOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public TextOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public String getText() {
        return text;
    }

    public LatLng getPosition() {
        return position;
    }

    public int getFontColor() {
        return fontColor;
    }

    public int getFontSize() {
        return fontSize;
    }

    public float getZIndex() {
        return zIndex;
    }

    public boolean isVisible() {
        return visible;
    }
}
