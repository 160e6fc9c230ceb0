package com.melravan.api.maps.model;

import java.net.URL;

/**
 * A tile layer whose tiles are images at URLs: getTileUrl gives the URL of tile (x, y) at zoom z,
 * or null where the layer has no tile.
 */
public abstract class UrlTileProvider {
    private final int tileWidth;
    private final int tileHeight;

    public UrlTileProvider(int tileWidth, int tileHeight) {
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
    }

    public abstract URL getTileUrl(int x, int y, int zoom);

    public int getTileWidth() {
        return tileWidth;
    }

    public int getTileHeight() {
        return tileHeight;
    }
}
