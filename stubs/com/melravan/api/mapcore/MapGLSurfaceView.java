/*
 * Stand-in for the map SDK's MapGLSurfaceView. There is no GL here: it is a plain view that
 * plays the GL thread on the main looper. Once it has a size it calls the renderer's
 * onSurfaceCreated and onSurfaceChanged, each requestRender draws one frame (onDrawFrame) with a
 * GL10 that does nothing, and queued events run in turn. Touches go to the map delegate. It builds
 * the project's MapDelegateImp as its renderer, as the SDK's view does.
 */
package com.melravan.api.mapcore;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public class MapGLSurfaceView extends View implements MapSurfaceView {
    static final GL10 NO_GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
            (proxy, method, args) -> {
                Class<?> type = method.getReturnType();
                if (type == boolean.class) {
                    return false;
                }
                if (type == int.class) {
                    return 0;
                }
                if (type == float.class) {
                    return 0f;
                }
                return null;
            });

    private final Handler glThread = new Handler(Looper.getMainLooper());
    private final MapDelegateImp mapDelegate;
    private GLSurfaceView.Renderer renderer;
    private boolean surfaceCreated;
    private boolean framePending;
    private int renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;

    public MapGLSurfaceView(Context context) {
        this(context, null);
    }

    public MapGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mapDelegate = new MapDelegateImp(this, context, attrs);
    }

    public MapDelegate getMapDelegate() {
        return mapDelegate;
    }

    @Override
    public void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    @Override
    public void requestRender() {
        synchronized (this) {
            if (framePending) {
                return;
            }
            framePending = true;
        }
        glThread.post(() -> {
            synchronized (this) {
                framePending = false;
            }
            if (surfaceCreated && renderer != null) {
                renderer.onDrawFrame(NO_GL);
            }
        });
    }

    @Override
    public void queueEvent(Runnable runnable) {
        glThread.post(runnable);
    }

    @Override
    public void setZOrderOnTop(boolean onTop) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (renderer == null || w <= 0 || h <= 0) {
            return;
        }
        glThread.post(() -> {
            if (!surfaceCreated) {
                surfaceCreated = true;
                renderer.onSurfaceCreated(NO_GL, null);
            }
            renderer.onSurfaceChanged(NO_GL, w, h);
            requestRender();
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mapDelegate.onTouchEvent(event);
    }
}
