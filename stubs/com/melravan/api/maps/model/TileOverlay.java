/*
 * Stand-in for the map SDK's TileOverlay, a handle of a tile layer drawn by the renderer that is
 * not rebuilt: it asks its provider for the tiles that cover the visible area whenever the camera
 * moves, and keeps the tile URLs so requested (the renderer would fetch and draw them). Made by
 * the renderer (MapDelegateImp) it hands on to that renderer's tile layer.
 */
package com.melravan.api.maps.model;

import com.melravan.api.mapcore.TileOverlayImpl;
import com.melravan.api.maps.MapController;

import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TileOverlay {
    private final MapController controller;
    private final TileOverlayOptions options;
    private final TileOverlayImpl impl;
    private final Map<String, URL> requested = new LinkedHashMap<>();
    private float zIndex;
    private boolean visible;
    private boolean removed;

    public TileOverlay(MapController controller, TileOverlayOptions options) {
        this.controller = controller;
        this.options = options;
        this.impl = null;
        this.zIndex = options.getZIndex();
        this.visible = options.isVisible();
    }

    public TileOverlay(TileOverlayImpl impl) {
        this.controller = null;
        this.options = impl.getOptions();
        this.impl = impl;
        this.zIndex = options.getZIndex();
        this.visible = impl.isVisible();
    }

    /** Asks the provider for the tiles (zoom rounded) that cover a view of this size. */
    public synchronized void requestTiles(CameraPosition camera, int width, int height) {
        UrlTileProvider provider = options.getTileProvider();
        if (removed || !visible || provider == null) {
            return;
        }
        int z = Math.round(camera.zoom);
        double world = 256 * Math.pow(2, z);
        int size = Math.max(1, provider.getTileWidth());
        int last = (int) Math.max(0, Math.ceil(world / size) - 1);
        double cx = (camera.target.longitude + 180) / 360 * world;
        double cy = mercatorY(camera.target.latitude) * world;
        int x0 = clamp((int) Math.floor((cx - width / 2.0) / size), last);
        int x1 = clamp((int) Math.floor((cx + width / 2.0) / size), last);
        int y0 = clamp((int) Math.floor((cy - height / 2.0) / size), last);
        int y1 = clamp((int) Math.floor((cy + height / 2.0) / size), last);
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                String key = z + "/" + x + "/" + y;
                if (!requested.containsKey(key)) {
                    URL url = provider.getTileUrl(x, y, z);
                    if (url != null) {
                        requested.put(key, url);
                    }
                }
            }
        }
    }

    /** The tile URLs requested so far, in request order. */
    public synchronized List<URL> getRequestedTiles() {
        if (impl != null) {
            return impl.getRequestedTiles();
        }
        return new ArrayList<>(requested.values());
    }

    public TileOverlayOptions getOptions() {
        return options;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        if (impl != null) {
            impl.setVisible(visible);
        }
        this.visible = visible;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void remove() {
        removed = true;
        if (impl != null) {
            impl.remove();
            return;
        }
        controller.removeTileOverlay(this);
    }

    private static int clamp(int v, int last) {
        return Math.max(0, Math.min(last, v));
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
