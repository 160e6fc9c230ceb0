/*
 * Stand-in for the map SDK's MapBackgroundView, a control view of the map renderer (not rebuilt): the
 * background shown under the map, plain in colour; it keeps the background bitmap, offset, zoom
 * level and satellite flag it is given.
 */
package com.melravan.api.mapcore;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.View;

public class MapBackgroundView extends View {
    private Bitmap bitmap;
    private final Point anchor = new Point();
    private int zoomLevel;
    private boolean satellite;

    public MapBackgroundView(Context context, MapDelegateImp delegate) {
        super(context);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setOffset(int x, int y) {
        anchor.set(x, y);
        requestLayout();
    }

    public Point getAnchorPoint() {
        return new Point(anchor);
    }

    public void setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    public void setSatellite(boolean satellite) {
        this.satellite = satellite;
    }

    public void destroy() {
        bitmap = null;
    }
}
