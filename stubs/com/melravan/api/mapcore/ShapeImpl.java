/*
 * Part of the stand-in for the map SDK's shape overlays (the renderer is not rebuilt): what every
 * shape keeps (id, z-index, visibility) and how it leaves the map.
 */
package com.melravan.api.mapcore;

import com.melravan.api.maps.model.LatLng;

import java.util.concurrent.atomic.AtomicInteger;

abstract class ShapeImpl implements OverlayDelegate {
    private static final AtomicInteger ids = new AtomicInteger();
    private final String id;
    private final OverlayManager2 manager;
    private float zIndex;
    private boolean visible = true;

    ShapeImpl(String prefix, OverlayManager2 manager) {
        this.id = prefix + ids.incrementAndGet();
        this.manager = manager;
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
    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    @Override
    public float getZIndex() {
        return zIndex;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public boolean contains(LatLng point) {
        return false;
    }
}
