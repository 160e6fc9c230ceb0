/*
 * Stand-in for the native map core's MapProjection, the map state of the core that is not
 * rebuilt. It keeps the camera (geo centre, zoom, bearing, tilt) and converts between the
 * coordinate spaces with plain Web Mercator, north up (bearing and tilt are kept, not drawn):
 * geo coordinates are pixels of the world at zoom 20 (y grows southward), map coordinates are geo
 * units from the centre, window coordinates are view pixels.
 */
package com.melravan.mapcore;

public class MapProjection {
    private static final int MAX_LEVEL = 20;
    private static final double WORLD = 256.0 * (1 << MAX_LEVEL);

    private final MapCore core;
    private int centerX;
    private int centerY;
    private float zoom = 10;
    private float angle;
    private float headerAngle;

    public MapProjection(MapCore core) {
        this.core = core;
        MapProjection current = core != null ? core.currentProjection() : null;
        if (current != null) {
            centerX = current.centerX;
            centerY = current.centerY;
            zoom = current.zoom;
            angle = current.angle;
            headerAngle = current.headerAngle;
        }
    }

    public static void lonlat2Geo(double lon, double lat, IPoint point) {
        double clamped = Math.max(-85.05112878, Math.min(85.05112878, lat));
        double sin = Math.sin(Math.toRadians(clamped));
        double y = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
        point.x = (int) Math.round((lon + 180.0) / 360.0 * WORLD);
        point.y = (int) Math.round(y * WORLD);
    }

    public static void geo2LonLat(int x, int y, DPoint point) {
        point.x = x / WORLD * 360.0 - 180.0;
        point.y = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / WORLD))));
    }

    public void setGeoCenter(int x, int y) {
        centerX = x;
        centerY = y;
    }

    public void getGeoCenter(IPoint point) {
        point.x = centerX;
        point.y = centerY;
    }

    public void setMapZoomer(float zoom) {
        this.zoom = zoom;
    }

    public float getMapZoomer() {
        return zoom;
    }

    public void setMapAngle(float angle) {
        this.angle = angle;
    }

    public float getMapAngle() {
        return angle;
    }

    public void setCameraHeaderAngle(float headerAngle) {
        this.headerAngle = headerAngle;
    }

    public float getCameraHeaderAngle() {
        return headerAngle;
    }

    /** Geo units of one window pixel at the current zoom. */
    private double unitsPerPixel() {
        return Math.pow(2, MAX_LEVEL - zoom);
    }

    public float getMapLenWithWin(int length) {
        return (float) (length * unitsPerPixel());
    }

    public float getMapLenWithGeo(int length) {
        return length;
    }

    public void geo2Map(int x, int y, FPoint point) {
        point.x = x - centerX;
        point.y = y - centerY;
    }

    public void map2Geo(float x, float y, IPoint point) {
        point.x = Math.round(x + centerX);
        point.y = Math.round(y + centerY);
    }

    public void win2Map(int x, int y, FPoint point) {
        point.x = (float) ((x - width() / 2.0) * unitsPerPixel());
        point.y = (float) ((y - height() / 2.0) * unitsPerPixel());
    }

    public void map2Win(float x, float y, IPoint point) {
        point.x = (int) Math.round(x / unitsPerPixel() + width() / 2.0);
        point.y = (int) Math.round(y / unitsPerPixel() + height() / 2.0);
    }

    /** Nothing is cached from the camera, so nothing is worked out again. */
    public void recalculate() {
    }

    public void recycle() {
    }

    private int width() {
        return core != null ? core.getWidth() : 0;
    }

    private int height() {
        return core != null ? core.getHeight() : 0;
    }
}
