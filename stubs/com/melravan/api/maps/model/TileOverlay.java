/*
 * Stand-in for the map SDK's TileOverlay, a handle of a tile layer drawn by the renderer that is
 * not rebuilt. Made by the renderer (MapDelegateImp), it hands on to that renderer's tile layer,
 * which keeps the tile URLs it requested (the renderer would fetch and draw them).
 */
package com.melravan.api.maps.model;

import com.melravan.api.mapcore.TileOverlayImpl;

import java.net.URL;
import java.util.List;

public final class TileOverlay {
    private final TileOverlayImpl impl;
    private float zIndex;
    private boolean removed;

    public TileOverlay(TileOverlayImpl impl) {
        this.impl = impl;
        this.zIndex = impl.getOptions().getZIndex();
    }

    /** The tile URLs requested so far, in request order. */
    public List<URL> getRequestedTiles() {
        return impl.getRequestedTiles();
    }

    public TileOverlayOptions getOptions() {
        return impl.getOptions();
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public boolean isVisible() {
        return impl.isVisible();
    }

    public void setVisible(boolean visible) {
        impl.setVisible(visible);
    }

    public boolean isRemoved() {
        return removed;
    }

    public void remove() {
        removed = true;
        impl.remove();
    }
}
