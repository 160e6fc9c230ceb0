package com.melravan.api.maps.model;

/**
 * A tile layer to add: its provider, z-order and disk cache.
 */
public final class TileOverlayOptions {
    private UrlTileProvider tileProvider;
    private float zIndex;
    private boolean visible = true;
    private String diskCacheDir;
    private boolean diskCacheEnabled;
    private int diskCacheSize;

    public TileOverlayOptions tileProvider(UrlTileProvider tileProvider) {
        this.tileProvider = tileProvider;
        return this;
    }

    public TileOverlayOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public TileOverlayOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public TileOverlayOptions diskCacheDir(String diskCacheDir) {
        this.diskCacheDir = diskCacheDir;
        return this;
    }

    public TileOverlayOptions diskCacheEnabled(boolean diskCacheEnabled) {
        this.diskCacheEnabled = diskCacheEnabled;
        return this;
    }

    /** In MB. */
    public TileOverlayOptions diskCacheSize(int diskCacheSize) {
        this.diskCacheSize = diskCacheSize;
        return this;
    }

    public UrlTileProvider getTileProvider() {
        return tileProvider;
    }

    public float getZIndex() {
        return zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getDiskCacheDir() {
        return diskCacheDir;
    }

    public boolean isDiskCacheEnabled() {
        return diskCacheEnabled;
    }

    public int getDiskCacheSize() {
        return diskCacheSize;
    }
}
