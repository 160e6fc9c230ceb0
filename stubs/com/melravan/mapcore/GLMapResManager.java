/*
 * Stand-in for the map SDK's GLMapResManager, which loads the native core's styles and textures
 * (not rebuilt): it names the style and icon set of the map's current mode and time of day, and
 * keeps the style last loaded; the textures it would upload are not drawn by the stand-in core.
 */
package com.melravan.mapcore;

import android.content.Context;

import com.melravan.api.mapcore.MapDelegateImp;

public class GLMapResManager {
    public enum MapViewMode {
        NORMAL, SATELLITE, STREETVIEW
    }

    public enum MapViewTime {
        DAY, NIGHT
    }

    public enum MapViewModeState {
        NORMAL, NAVI_CAR
    }

    private final MapDelegateImp delegate;
    private String loadedStyle;

    public GLMapResManager(MapDelegateImp delegate, Context context) {
        this.delegate = delegate;
    }

    public String getStyleName() {
        return "style_" + delegate.getMapViewMode().name().toLowerCase() + "_" + delegate.getMapViewTime().name().toLowerCase()
                + (delegate.getMapViewModeState() == MapViewModeState.NAVI_CAR ? "_navi" : "");
    }

    public String getIconName() {
        return "icn_" + delegate.getMapViewTime().name().toLowerCase();
    }

    public void loadStyle(String path, String dir) {
        loadedStyle = dir == null ? path : dir + "/" + path;
    }

    public void loadStyleById(int styleId) {
        loadedStyle = "style_" + styleId;
    }

    public void reloadStyle() {
        loadedStyle = getStyleName();
    }

    public void reloadIcons(boolean force) {
    }

    public void reloadBackground(boolean force) {
    }

    public void reloadOtherTextures(boolean force) {
    }

    public void reloadRoadTextures(boolean force) {
    }

    public void reloadLineTextures(boolean force) {
    }
}
