/*
 * Stand-in for the map SDK's PolylineOptions: what a polyline is drawn with (points, colour or colours, width, texture).
 */
package com.melravan.api.maps.model;

import java.util.List;

public final class PolylineOptions {
    private List<LatLng> points = null;
    private int color = 0xff000000;
    private float width = 10;
    private float zIndex = 0;
    private boolean visible = true;
    private boolean geodesic = false;
    private boolean dottedLine = false;
    private boolean useTexture = true;
    private boolean useGradient = false;
    private List<Integer> colorValues = null;
    private BitmapDescriptor customTexture = null;
    private List<BitmapDescriptor> customTextureList = null;
    private List<Integer> customTextureIndex = null;

    public PolylineOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public PolylineOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public PolylineOptions geodesic(boolean geodesic) {
        this.geodesic = geodesic;
        return this;
    }

    public PolylineOptions dottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
        return this;
    }

    public PolylineOptions useTexture(boolean useTexture) {
        this.useTexture = useTexture;
        return this;
    }

    public PolylineOptions useGradient(boolean useGradient) {
        this.useGradient = useGradient;
        return this;
    }

    public PolylineOptions colorValues(List<Integer> colorValues) {
        this.colorValues = colorValues;
        return this;
    }

    public PolylineOptions customTexture(BitmapDescriptor customTexture) {
        this.customTexture = customTexture;
        return this;
    }

    public PolylineOptions customTextureList(List<BitmapDescriptor> customTextureList) {
        this.customTextureList = customTextureList;
        return this;
    }

    public PolylineOptions customTextureIndex(List<Integer> customTextureIndex) {
        this.customTextureIndex = customTextureIndex;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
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

    public boolean isGeodesic() {
        return geodesic;
    }

    public boolean isDottedLine() {
        return dottedLine;
    }

    public boolean isUseTexture() {
        return useTexture;
    }

    public boolean isUseGradient() {
        return useGradient;
    }

    public List<Integer> getColorValues() {
        return colorValues;
    }

    public BitmapDescriptor getCustomTexture() {
        return customTexture;
    }

    public List<BitmapDescriptor> getCustomTextureList() {
        return customTextureList;
    }

    public List<Integer> getCustomTextureIndex() {
        return customTextureIndex;
    }
}
