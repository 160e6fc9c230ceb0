/*
 * Wraps one android.hardware.Camera for a scanning preview: opening it with retries, applying a
 * preview size with the flash, zoom and focus settings from CameraUtils, turning the display to
 * match the screen rotation, starting a frame-callback preview and switching the torch. All
 * methods share the single mCamera field. The expected order is openCamera, then
 * setCameraParameters, then startPreview, and releaseCamera when done. Most methods do nothing or
 * return null while no camera is open, but getPreviewSize throws.
 */
package com.caldalor.scan.b.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 功能：
 * 1.打开/关闭预览
 * 2.打开/关闭闪光灯
 */
public class CameraManager {

    /**
     * Application context taken in the constructor, so the manager holds no reference to the
     * caller's Activity; it is used only to read the display rotation.
     */
    private Context mContext;
    /**
     * The one open camera: null before openCamera succeeds and after releaseCamera.
     */
    private Camera mCamera;

    public CameraManager(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Returns the size now set in the camera's parameters, so openCamera must have succeeded
     * first.
     */
    public Camera.Size getPreviewSize() {
        if (mCamera == null) {
            throw new RuntimeException("camera not initialized");
        }

        Camera.Parameters parameters = mCamera.getParameters();
        return parameters.getPreviewSize();
    }

    /**
     * Releases any camera already held, then makes up to three attempts to open one. Returns true
     * only when a camera is held at the end.
     */
    public boolean openCamera() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }

        for (int i = 0; i < 3; i++) {
            try {
                mCamera = Camera.open();
                if (mCamera != null) {
                    // Reading the parameters checks that the opened camera can be used; if this
                    // throws, the catch releases it so the next attempt starts clean.
                    mCamera.getParameters();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (mCamera != null) {
                    mCamera.release();
                }
                mCamera = null;
            }

            if (mCamera != null) {
                break;
            }

            // The wait follows every failed attempt, the third included, so a total failure blocks
            // the calling thread for about three seconds; an interrupt only cuts the current wait
            // short.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return mCamera != null;
    }

    public Camera getmCamera() {
        return mCamera;
    }

    /**
     * The callback is registered before the surface is attached and the preview started. When
     * valid8_Device() is true, a one-shot callback delivers a single frame and must be set again
     * for the next one. Otherwise frames arrive only while a buffer is queued, so the callback has
     * to hand cacheBuffer back with addCallbackBuffer to get more. An IOException from
     * setPreviewDisplay skips startPreview.
     */
    public void startPreview(byte[] cacheBuffer, SurfaceHolder surfaceHolder, Camera.PreviewCallback previewCallback) {
        if (mCamera != null) {
            try {
                if(com.elmelix.unite.artemis.util.DeviceUtils.valid8_Device()){//标识当前是神码8设备
                    mCamera.setOneShotPreviewCallback(previewCallback);
                }else {
                    mCamera.setPreviewCallbackWithBuffer(previewCallback);
                    mCamera.addCallbackBuffer(cacheBuffer);
                }
                mCamera.setPreviewDisplay(surfaceHolder);
                mCamera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears the callback before stopping and releasing so that no frame is delivered for a
     * released camera; leaves mCamera null so openCamera can be called again.
     */
    public void releaseCamera() {
        if (mCamera != null) {
            if(com.elmelix.unite.artemis.util.DeviceUtils.valid8_Device()){//标识当前是神码8设备
                mCamera.setOneShotPreviewCallback(null);
            }else {
                mCamera.setPreviewCallbackWithBuffer(null);
            }
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Chooses a preview size through previewSize and applies it together with the CameraUtils
     * settings in one setParameters call, then sets the display orientation. Returns the size that
     * was applied, or null when no camera is open.
     */
    public Camera.Size setCameraParameters(int width, int height) {
        if (mCamera != null) {
            Camera.Parameters parameters = mCamera.getParameters();
            Camera.Size size = previewSize(parameters, width, height);
            Camera.Size oldSize = parameters.getPreviewSize();
            parameters.setPreviewSize(size.width, size.height);

            // For this one manufacturer and model pair, the new size is tried on its own first; if
            // the camera rejects it, the previous size is restored and returned instead.
            if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) && "PE-TL10".equalsIgnoreCase(Build.MODEL)) {
                try {
                    mCamera.setParameters(parameters);
                } catch (Exception e) {
                    e.printStackTrace();
                    parameters.setPreviewSize(oldSize.width, oldSize.height);
                    size = oldSize;
                }
            }

            CameraUtils.setFlash(parameters);
            CameraUtils.setZoom(parameters);
            CameraUtils.setContinuousFocusMode(parameters);

            mCamera.setParameters(parameters);

            int degree = DeviceUtils.getDisplayRotation(mContext);
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(0, info);
            // Adding 360 keeps the result non-negative. For example, a sensor orientation of 90
            // with a display rotation of 270 gives (90 + 360 - 270) % 360 = 180.
            degree = (info.orientation + 360 - degree) % 360;
            mCamera.setDisplayOrientation(degree);
            return size;

        }

        return null;
    }

    /**
     * Subclasses can override this to choose the preview size; by default it defers to
     * CameraUtils.
     */
    protected Camera.Size previewSize(Camera.Parameters parameters, int width, int height) {
        return CameraUtils.getSuitablePreviewSize(parameters, width, height);
    }

    /**
     * Reads fresh parameters, sets torch mode and writes them back; offLight does the same with
     * flash off.
     */
    public void openLight() {
        if (mCamera != null) {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            mCamera.setParameters(parameters);
        }
    }

    public void offLight() {
        if (mCamera != null) {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            mCamera.setParameters(parameters);
        }
    }


}
