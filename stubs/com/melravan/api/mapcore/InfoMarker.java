/*
 * Stand-in for the map SDK's InfoMarker, the snapshot of the info window that the renderer draws
 * at the selected marker's map point: it keeps the icon, map point and offset, and whether it is
 * hidden; onHide is called when it hides.
 */
package com.melravan.api.mapcore;

import com.melravan.api.maps.model.BitmapDescriptor;
import com.melravan.api.maps.model.MarkerOptions;
import com.melravan.mapcore.FPoint;

import javax.microedition.khronos.opengles.GL10;

public class InfoMarker {
    private BitmapDescriptor icon;
    private FPoint mapPosition = new FPoint();
    private int offsetX;
    private int offsetY;
    private boolean hidden;

    public InfoMarker(MarkerOptions options, MapDelegateImp delegate) {
        this.icon = options.getIcon();
    }

    public void onHide() {
    }

    public void setHidden(boolean hidden) {
        boolean wasHidden = this.hidden;
        this.hidden = hidden;
        if (hidden && !wasHidden) {
            onHide();
        }
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setMapPosition(FPoint mapPosition) {
        this.mapPosition = mapPosition;
    }

    public void setOffset(int x, int y) {
        offsetX = x;
        offsetY = y;
    }

    /** Nothing is drawn by the stand-in renderer. */
    public void draw(GL10 gl) {
    }
}
