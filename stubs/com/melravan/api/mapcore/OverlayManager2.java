/*
 * Stand-in for the map SDK's OverlayManager2, which keeps and draws the renderer's shapes
 * (polylines, polygons, circles, arcs, arrows, ground overlays). It keeps them in z order and
 * can be read back (getOverlays); drawing is left to the renderer that is not rebuilt.
 */
package com.melravan.api.mapcore;

import android.os.RemoteException;

import com.melravan.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.opengles.GL10;

public class OverlayManager2 {
    private final MapDelegateImp delegate;
    private final List<OverlayDelegate> overlays = new CopyOnWriteArrayList<>();
    private String styleFile;

    public OverlayManager2(MapDelegateImp delegate) {
        this.delegate = delegate;
    }

    MapDelegate getMapDelegate() {
        return delegate;
    }

    public void addOverlay(OverlayDelegate overlay) {
        overlays.add(overlay);
    }

    boolean removeOverlay(OverlayDelegate overlay) {
        return overlays.remove(overlay);
    }

    /** The shapes on the map, in the order added. */
    public List<OverlayDelegate> getOverlays() {
        return new ArrayList<>(overlays);
    }

    /** Removes every shape except the one with this id (none kept when id is null). */
    public void clearExcept(String id) {
        for (OverlayDelegate overlay : overlays) {
            try {
                if (id == null || !id.equals(overlay.getId())) {
                    overlays.remove(overlay);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /** The topmost visible polyline a tap at this point hits, or null. */
    public OverlayDelegate getPolylineAt(LatLng point) {
        for (int i = overlays.size() - 1; i >= 0; i--) {
            OverlayDelegate overlay = overlays.get(i);
            try {
                if (overlay instanceof PolylineDelegate && overlay.isVisible() && overlay.contains(point)) {
                    return overlay;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public boolean loadStyleFile(String styleFile) {
        this.styleFile = styleFile;
        return styleFile != null;
    }

    /** The stand-in renderer draws no shapes. */
    public void draw(GL10 gl, boolean flag, int textureIdLeft) {
    }

    /** No shape animates. */
    public boolean isAnimationFinished() {
        return true;
    }

    public void refresh() {
    }

    public void reloadTextures() {
    }

    public void destroy() {
        overlays.clear();
    }
}
