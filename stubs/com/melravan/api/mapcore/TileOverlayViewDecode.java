/*
 * Stand-in for the map SDK's TileOverlayViewDecode, which loads and draws the renderer's tile
 * layers (not rebuilt): on each frame, unless paused or flinging, each layer requests the tiles
 * of the current view; the layers are kept in order.
 */
package com.melravan.api.mapcore;

import android.content.Context;
import android.view.View;

import com.melravan.mapcore.IPoint;
import com.melravan.mapcore.MapProjection;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.opengles.GL10;

public class TileOverlayViewDecode extends View {
    private final MapDelegateImp delegate;
    private final List<TileOverlayImpl> overlays = new CopyOnWriteArrayList<>();
    private boolean paused;
    private boolean flinging;

    public TileOverlayViewDecode(Context context, MapDelegateImp delegate) {
        super(context);
        this.delegate = delegate;
    }

    public void addTileOverlay(TileOverlayImpl overlay) {
        overlays.add(overlay);
    }

    void removeTileOverlay(TileOverlayImpl overlay) {
        overlays.remove(overlay);
    }

    /** The tile layers, in the order added. */
    public List<TileOverlayImpl> getTileOverlays() {
        return new ArrayList<>(overlays);
    }

    public void draw(GL10 gl) {
        if (paused || flinging) {
            return;
        }
        MapProjection projection = delegate.getProjection();
        IPoint center = new IPoint();
        projection.getGeoCenter(center);
        for (TileOverlayImpl overlay : overlays) {
            overlay.requestTiles(center, projection.getMapZoomer(), delegate.getWidth(), delegate.getHeight());
        }
    }

    public void refresh(boolean force) {
        if (force) {
            delegate.setRunLowFrame(false);
        }
    }

    public void setFlinging(boolean flinging) {
        this.flinging = flinging;
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public void clear() {
        overlays.clear();
    }

    public void destroy() {
        overlays.clear();
    }
}
