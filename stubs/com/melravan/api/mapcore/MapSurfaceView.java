/*
 * Stand-in for the map SDK's MapSurfaceView: the surface the map renderer draws on (a
 * GLSurfaceView or TextureView in the SDK).
 */
package com.melravan.api.mapcore;

import android.opengl.GLSurfaceView;

public interface MapSurfaceView {
    void setRenderer(GLSurfaceView.Renderer renderer);

    void setRenderMode(int renderMode);

    void requestRender();

    void queueEvent(Runnable runnable);

    int getWidth();

    int getHeight();

    boolean isEnabled();

    void setVisibility(int visibility);

    void setBackgroundColor(int color);

    void setZOrderOnTop(boolean onTop);
}
