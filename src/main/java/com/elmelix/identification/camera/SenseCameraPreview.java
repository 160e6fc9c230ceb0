package com.elmelix.identification.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * Shows a SenseCamera's preview: the camera starts once both start() was called and the surface
 * exists, in either order. A camera that cannot start is reported to the start listener.
 */
public class SenseCameraPreview extends FrameLayout {

    public interface OnCameraStartListener {
        void onFail();
    }

    private final SurfaceView mSurfaceView;
    private boolean mSurfaceAvailable;
    private boolean mStartRequested;
    private SenseCamera mCamera;
    private GraphicOverlay mOverlay;
    private OnCameraStartListener mStartListener;

    public SenseCameraPreview(Context context) {
        this(context, null);
    }

    public SenseCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurfaceView = new SurfaceView(context);
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mSurfaceAvailable = true;
                startIfReady();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mSurfaceAvailable = false;
            }
        });
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setStartListener(OnCameraStartListener listener) {
        mStartListener = listener;
    }

    public void start(SenseCamera camera, GraphicOverlay overlay) throws IOException {
        if (camera == null) {
            stop();
            return;
        }
        mCamera = camera;
        mOverlay = overlay;
        mStartRequested = true;
        startIfReady();
    }

    public void stop() {
        mStartRequested = false;
        if (mCamera != null) {
            mCamera.stop();
        }
    }

    public void release() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }

    private void startIfReady() {
        if (!mStartRequested || !mSurfaceAvailable || mCamera == null) {
            return;
        }
        try {
            mCamera.start(mSurfaceView.getHolder());
            if (mOverlay != null && mCamera.getPreviewSize() != null) {
                mOverlay.setCameraInfo(mCamera.getPreviewSize().getWidth(), mCamera.getPreviewSize().getHeight(),
                        mCamera.getCameraFacing());
            }
        } catch (IOException | RuntimeException e) {
            if (mStartListener != null) {
                mStartListener.onFail();
            }
        }
        mStartRequested = false;
    }
}
