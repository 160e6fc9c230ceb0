/*
 * Stand-in for the native map core (libmapcore), which is not rebuilt. It draws nothing: it keeps
 * the map state (a MapProjection), the view size and the parameters it is set, and on each frame
 * hands control to the map callback, as the native core does, so that the renderer's queued
 * camera changes and layer switches are applied. Offline authorisation is never granted.
 */
package com.melravan.mapcore;

import android.content.Context;

import com.melravan.api.mapcore.MapCallbackImpl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.microedition.khronos.opengles.GL10;

public class MapCore {
    private final Context context;
    private final Map<Integer, int[]> parameters = new ConcurrentHashMap<>();
    private volatile MapCallbackImpl callback;
    private MapProjection projection;
    private int width;
    private int height;

    public MapCore(Context context) {
        this.context = context;
    }

    public void newMap() {
        projection = new MapProjection(this);
    }

    public MapProjection getMapstate() {
        return projection;
    }

    MapProjection currentProjection() {
        return projection;
    }

    public void setMapCallback(MapCallbackImpl callback) {
        this.callback = callback;
    }

    /** Keeps the latest values of each parameter code; read back with getParameter. */
    public void setParameter(int code, int a, int b, int c, int d) {
        parameters.put(code, new int[]{a, b, c, d});
    }

    /** The values last set for a parameter code, or null. */
    public int[] getParameter(int code) {
        return parameters.get(code);
    }

    public void setGL(GL10 gl) {
    }

    public void surfaceCreate(GL10 gl) {
    }

    public void surfaceChange(GL10 gl, int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** One frame: the callback applies what the renderer queued; nothing is drawn. */
    public void drawFrame(GL10 gl) {
        MapCallbackImpl cb = callback;
        if (cb != null) {
            cb.onFrame(this);
        }
    }

    /** No tiles are loading, so the frame is always complete. */
    public boolean canStopRenderMap() {
        return true;
    }

    public boolean getAuthStatus() {
        return false;
    }

    /** Decodes a quad key (one digit 0-3 a level) into the tile's column, row and level. */
    public void quadKey2Tile(String quadKey, Tile tile) {
        int x = 0;
        int y = 0;
        for (int i = 0; i < quadKey.length(); i++) {
            int digit = quadKey.charAt(i) - '0';
            x = (x << 1) | (digit & 1);
            y = (y << 1) | ((digit >> 1) & 1);
        }
        tile.x = x;
        tile.y = y;
        tile.level = quadKey.length();
    }

    /** The stand-in base map has no points of interest. */
    public MapPoi GetSelectedMapPoi(int x, int y, int radius) {
        return null;
    }

    public void destroy() {
        callback = null;
        parameters.clear();
    }
}
