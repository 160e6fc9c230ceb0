/*
 * Stand-in for the map SDK's MarkerOverlay, a marker of the renderer (not rebuilt). It keeps the
 * marker's options and state, works out where it lies on the map and in the window from the
 * map's projection, and "draws" by recomputing that; no pixels are drawn.
 */
package com.melravan.api.mapcore;

import android.graphics.Rect;

import com.melravan.api.maps.model.BitmapDescriptor;
import com.melravan.api.maps.model.LatLng;
import com.melravan.api.maps.model.MarkerOptions;
import com.melravan.mapcore.FPoint;
import com.melravan.mapcore.IPoint;

import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

public class MarkerOverlay implements Overlay {
    private static final AtomicInteger ids = new AtomicInteger();
    private static final int DEFAULT_SIZE = 48;

    protected final OverlayManager manager;
    private final String id;
    private LatLng position;
    private BitmapDescriptor icon;
    private final String title;
    private final String snippet;
    private final float anchorU;
    private final float anchorV;
    private final boolean draggable;
    private float zIndex;
    private boolean visible;
    private boolean infoWindowShown;
    private boolean dirty = true;
    private Object object;
    private final FPoint mapPoint = new FPoint();
    private int offsetX;
    private int offsetY;

    public MarkerOverlay(MarkerOptions options, OverlayManager manager) {
        this(options, manager, "Marker");
    }

    MarkerOverlay(MarkerOptions options, OverlayManager manager, String prefix) {
        this.manager = manager;
        this.id = prefix + ids.incrementAndGet();
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
        this.draggable = options.isDraggable();
        this.zIndex = options.getZIndex();
        this.visible = options.isVisible();
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void remove() {
        manager.removeOverlay(this);
    }

    @Override
    public void destroy() {
        object = null;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public LatLng getRealPosition() {
        return position;
    }

    @Override
    public void setPosition(LatLng position) {
        this.position = position;
        dirty = true;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSnippet() {
        return snippet;
    }

    @Override
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        dirty = true;
    }

    @Override
    public float getZIndex() {
        return zIndex;
    }

    @Override
    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        manager.scheduleSort();
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public boolean isDraggable() {
        return draggable;
    }

    @Override
    public boolean isFixedOnScreen() {
        return false;
    }

    @Override
    public Object getObject() {
        return object;
    }

    @Override
    public void setObject(Object object) {
        this.object = object;
    }

    public void setOffset(int x, int y) {
        offsetX = x;
        offsetY = y;
    }

    @Override
    public int getOffsetX() {
        return offsetX;
    }

    @Override
    public int getOffsetY() {
        return offsetY;
    }

    @Override
    public int getInfoWindowOffsetX() {
        return 0;
    }

    @Override
    public int getInfoWindowOffsetY() {
        return -height();
    }

    private int width() {
        return icon != null && icon.getWidth() > 0 ? icon.getWidth() : DEFAULT_SIZE;
    }

    private int height() {
        return icon != null && icon.getHeight() > 0 ? icon.getHeight() : DEFAULT_SIZE;
    }

    @Override
    public Rect getBounds() {
        IPoint win = new IPoint();
        if (position == null) {
            return new Rect();
        }
        manager.mapDelegate.lonLatToWin(position.latitude, position.longitude, win);
        int left = (int) (win.x - anchorU * width()) + offsetX;
        int top = (int) (win.y - anchorV * height()) + offsetY;
        return new Rect(left, top, left + width(), top + height());
    }

    @Override
    public Rect getRect() {
        return getBounds();
    }

    @Override
    public FPoint getMapPoint() {
        calculatePoint();
        return position == null ? null : mapPoint;
    }

    @Override
    public FPoint getMapPosition() {
        calculatePoint();
        return new FPoint(mapPoint.x, mapPoint.y);
    }

    @Override
    public boolean isInfoWindowEnable() {
        return true;
    }

    @Override
    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    @Override
    public void setInfoWindowShown(boolean shown) {
        infoWindowShown = shown;
    }

    @Override
    public boolean isInfoWindowReady() {
        return true;
    }

    @Override
    public boolean isReady() {
        return !dirty;
    }

    @Override
    public boolean isNeedUpdate() {
        return dirty;
    }

    @Override
    public boolean needsRedraw() {
        return visible;
    }

    @Override
    public void update() {
        calculatePoint();
    }

    @Override
    public void calculatePoint() {
        if (position != null) {
            manager.mapDelegate.lonLatToMap(position.latitude, position.longitude, mapPoint);
        }
    }

    @Override
    public void draw(GL10 gl, MapDelegate mapDelegate) {
        calculatePoint();
        dirty = false;
    }
}
