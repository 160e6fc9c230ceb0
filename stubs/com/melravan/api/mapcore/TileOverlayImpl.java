/*
 * Stand-in for the map SDK's TileOverlayImpl, a tile layer of the renderer (not rebuilt): on
 * each frame it asks its provider for the tiles that cover the view (zoom rounded) and keeps the
 * tile URLs so requested, in order (the renderer would fetch and draw them).
 */
package com.melravan.api.mapcore;

import com.melravan.api.maps.model.TileOverlayOptions;
import com.melravan.api.maps.model.UrlTileProvider;
import com.melravan.mapcore.IPoint;

import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TileOverlayImpl {
    private final TileOverlayOptions options;
    private final TileOverlayViewDecode view;
    private final Map<String, URL> requested = new LinkedHashMap<>();
    private boolean visible;

    public TileOverlayImpl(TileOverlayOptions options, TileOverlayViewDecode view) {
        this.options = options;
        this.view = view;
        this.visible = options.isVisible();
    }

    public TileOverlayOptions getOptions() {
        return options;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        view.removeTileOverlay(this);
    }

    /** Requests the tiles around a geo centre (zoom-20 pixels) for a view of this size. */
    synchronized void requestTiles(IPoint geoCenter, float zoom, int width, int height) {
        UrlTileProvider provider = options.getTileProvider();
        if (!visible || provider == null || width <= 0 || height <= 0) {
            return;
        }
        int z = Math.round(zoom);
        double scale = Math.pow(2, z - 20);
        int size = Math.max(1, provider.getTileWidth());
        int last = (int) Math.max(0, Math.ceil(256 * Math.pow(2, z) / size) - 1);
        double cx = geoCenter.x * scale;
        double cy = geoCenter.y * scale;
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
        return new ArrayList<>(requested.values());
    }

    private static int clamp(int v, int last) {
        return Math.max(0, Math.min(last, v));
    }
}
