/*
 * Stand-in for the map SDK's MapGLTextureView, the TextureView-backed map surface: the same
 * plain stand-in surface as MapGLSurfaceView.
 */
package com.melravan.api.mapcore;

import android.content.Context;

public class MapGLTextureView extends MapGLSurfaceView {
    public MapGLTextureView(Context context) {
        super(context);
    }
}
