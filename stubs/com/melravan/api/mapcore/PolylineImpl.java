/*
 * Stand-in for the map SDK's PolylineImpl, a polyline of the renderer (not rebuilt): it keeps the
 * line's points and style; a tap within its width (in window pixels) hits it.
 */
package com.melravan.api.mapcore;

import com.melravan.api.maps.model.BitmapDescriptor;
import com.melravan.api.maps.model.LatLng;
import com.melravan.mapcore.IPoint;

import java.util.ArrayList;
import java.util.List;

public class PolylineImpl extends ShapeImpl implements PolylineDelegate {
    private final OverlayManager2 manager;
    private List<LatLng> points = new ArrayList<>();
    private int color;
    private float width = 10;
    private boolean geodesic;
    private boolean dottedLine;
    private boolean useTexture;
    private boolean useGradient;
    private List<Integer> colorValues;
    private BitmapDescriptor customTexture;
    private List<BitmapDescriptor> customTextureList;
    private List<Integer> customTextureIndex;

    public PolylineImpl(OverlayManager2 manager) {
        super("Polyline", manager);
        this.manager = manager;
    }

    @Override
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = points != null ? new ArrayList<>(points) : new ArrayList<>();
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setGeodesic(boolean geodesic) {
        this.geodesic = geodesic;
    }

    public void setDottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
    }

    public void setUseTexture(boolean useTexture) {
        this.useTexture = useTexture;
    }

    public void setUseGradient(boolean useGradient) {
        this.useGradient = useGradient;
    }

    public void setColorValues(List<Integer> colorValues) {
        this.colorValues = colorValues;
    }

    public void setCustomTexture(BitmapDescriptor customTexture) {
        this.customTexture = customTexture;
    }

    public void setCustomTextureList(List<BitmapDescriptor> customTextureList) {
        this.customTextureList = customTextureList;
    }

    public void setCustomTextureIndex(List<Integer> customTextureIndex) {
        this.customTextureIndex = customTextureIndex;
    }

    @Override
    public boolean contains(LatLng point) {
        MapDelegate map = manager.getMapDelegate();
        IPoint p = new IPoint();
        map.lonLatToWin(point.latitude, point.longitude, p);
        IPoint a = new IPoint();
        IPoint b = new IPoint();
        for (int i = 0; i + 1 < points.size(); i++) {
            map.lonLatToWin(points.get(i).latitude, points.get(i).longitude, a);
            map.lonLatToWin(points.get(i + 1).latitude, points.get(i + 1).longitude, b);
            if (distance(p, a, b) <= Math.max(width, 10)) {
                return true;
            }
        }
        return false;
    }

    private static double distance(IPoint p, IPoint a, IPoint b) {
        double dx = b.x - a.x;
        double dy = b.y - a.y;
        double len = dx * dx + dy * dy;
        double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((p.x - a.x) * dx + (p.y - a.y) * dy) / len));
        return Math.hypot(p.x - (a.x + t * dx), p.y - (a.y + t * dy));
    }
}
