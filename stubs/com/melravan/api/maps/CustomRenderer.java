/*
 * Stand-in for the map SDK's CustomRenderer: the host's own GL drawing, called by the map
 * renderer with its surface events.
 */
package com.melravan.api.maps;

import android.opengl.GLSurfaceView;

public interface CustomRenderer extends GLSurfaceView.Renderer {
    void onMapReferencechanged();
}
