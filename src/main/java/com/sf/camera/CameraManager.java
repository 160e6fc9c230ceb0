package com.sf.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;

import java.util.List;

/**
 * The back camera of a scan view: opened when the surface is created, previewing into it, one preview
 * frame handed to the preview callback per requestPreviewFrame, kept in focus as FocusMode says, with the
 * torch switched by openLight/offLight/autoLight. A failed open throws RuntimeException (OcrView catches it).
 */
public class CameraManager {

    private static final String TAG = "CameraManager";

    protected final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Camera mCamera;
    private Camera.PreviewCallback mPreviewCallback;
    private Camera.Size mPreviewSize;
    private FocusMode mFocusMode = FocusMode.FOCUS_MODE_CONTINUOUS;
    private long mFocusPeriod = 1000L;
    private boolean mPreviewing;

    private final Runnable mFocusTask = new Runnable() {
        @Override
        public void run() {
            if (mCamera != null && mPreviewing && mFocusMode == FocusMode.FOCUS_MODE_PERIOD) {
                try {
                    mCamera.autoFocus(null);
                } catch (RuntimeException e) {
                    Log.w(TAG, "autoFocus failed", e);
                }
                mHandler.postDelayed(this, mFocusPeriod);
            }
        }
    };

    public CameraManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public void surfaceCreated(SurfaceHolder holder) {
        if (mCamera == null) {
            mCamera = Camera.open();
            if (mCamera == null) {
                throw new RuntimeException("no back camera");
            }
        }
        try {
            mCamera.setPreviewDisplay(holder);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void setPreviewCallback(Camera.PreviewCallback callback) {
        mPreviewCallback = callback;
    }

    /** Chooses the preview size for the surface, starts the preview and asks for the first frame. */
    public void surfaceChanged(int width, int height) {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        Camera.Size size = previewSize(parameters, width, height);
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
        }
        List<String> modes = parameters.getSupportedFocusModes();
        if (mFocusMode == FocusMode.FOCUS_MODE_CONTINUOUS && modes != null
                && modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        mCamera.setParameters(parameters);
        mCamera.setDisplayOrientation(90);
        mPreviewSize = mCamera.getParameters().getPreviewSize();
        mCamera.startPreview();
        mPreviewing = true;
        startFocus();
        requestPreviewFrame();
    }

    /** The preview size the camera uses for a surface of this size; subclasses choose their own. */
    protected Camera.Size previewSize(Camera.Parameters parameters, int surfaceWidth, int surfaceHeight) {
        return parameters.getPreviewSize();
    }

    public Camera.Size getPreviewSize() {
        return mPreviewSize;
    }

    public boolean isCameraOpened() {
        return mCamera != null;
    }

    /** Hands the next preview frame to the preview callback, once. */
    public void requestPreviewFrame() {
        if (mCamera != null && mPreviewing && mPreviewCallback != null) {
            mCamera.setOneShotPreviewCallback(mPreviewCallback);
        }
    }

    public void setFocusMode(FocusMode mode) {
        mFocusMode = mode;
        startFocus();
    }

    public void setFocusPeriod(long period) {
        mFocusPeriod = period;
    }

    private void startFocus() {
        mHandler.removeCallbacks(mFocusTask);
        if (mFocusMode == FocusMode.FOCUS_MODE_PERIOD) {
            mHandler.post(mFocusTask);
        }
    }

    public void openLight() {
        setFlash(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void offLight() {
        setFlash(Camera.Parameters.FLASH_MODE_OFF);
    }

    public void autoLight() {
        setFlash(Camera.Parameters.FLASH_MODE_AUTO);
    }

    private void setFlash(String mode) {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            mCamera.setParameters(parameters);
        }
    }

    /** Stops the preview and releases the camera. */
    public void surfaceDestroyed() {
        mHandler.removeCallbacks(mFocusTask);
        if (mCamera != null) {
            mCamera.setOneShotPreviewCallback(null);
            if (mPreviewing) {
                mCamera.stopPreview();
            }
            mCamera.release();
            mCamera = null;
        }
        mPreviewing = false;
    }
}
