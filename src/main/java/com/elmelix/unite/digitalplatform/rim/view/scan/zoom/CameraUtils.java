/*
 * Wraps the legacy android.hardware.Camera for one fixed preview size. openCamera opens the
 * default camera, applies the size and a 90-degree display rotation, and builds a list of zoom
 * steps. startPreview streams NV21 frames through one reused buffer to a FrameCallback. zoomIn and
 * zoomOut move between the zoom steps. Calls are expected in the order openCamera, startPreview,
 * stopPreview, closeCamera; each camera-using method checks for a null camera and does nothing
 * before openCamera succeeds or after closeCamera.
 */
package com.elmelix.unite.digitalplatform.rim.view.scan.zoom;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.List;

public class CameraUtils {


    private Camera camera;

    //nv21 预览数组
    private byte[] cameraBuffer;

    private int width = 0;

    private int height = 0;

    private FrameCallback frameCallback;

    private ArrayList<Integer> mZoomList;

    public CameraUtils(int width, int height) {
        this.width = width;
        this.height = height;
        // NV21 uses 12 bits per pixel: a full Y plane plus half-size interleaved VU. For example,
        // 1280x720 needs 1280*720*3/2 = 1,382,400 bytes.
        cameraBuffer = new byte[width * height * 3 / 2];
        mZoomList = new ArrayList<>();
    }

    public boolean openCamera() {
        if (camera != null) {
            // A second call while open returns false and keeps the existing camera.
            return false;
        }
        //开启第一个摄像头
        camera = Camera.open();
        // Camera.open() returns null when the device has no back-facing camera.
        if (camera != null) {
            setDefaultParams(camera);
            initZoomRatio();
            return true;
        }
        return false;
    }

    public boolean startPreview(SurfaceHolder surfaceHolder, FrameCallback frameCallback) {
        try {
            if (camera  != null) {
                this.frameCallback = frameCallback;
                setFocusMode("continuous-picture");
                // With setPreviewCallbackWithBuffer, frames are delivered only into buffers queued
                // by addCallbackBuffer. One buffer is queued, and previewCallback re-queues it
                // after each frame, so frames arrive one at a time and are dropped while it is in
                // use.
                camera.setPreviewCallbackWithBuffer(previewCallback);
                camera.addCallbackBuffer(cameraBuffer);
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean stopPreview() {
        try {
            if (camera  != null) {
                // frameCallback is cleared first, so a frame arriving during teardown is not
                // passed on.
                frameCallback = null;
                camera.setPreviewCallbackWithBuffer(null);
                camera.addCallbackBuffer(null);
                camera.setPreviewDisplay(null);
                camera.stopPreview();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean closeCamera() {
        try {
            if (camera  != null) {
                camera.release();
                // Clearing the field lets openCamera open the camera again later.
                camera = null;
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置相机图像,以及成像角度
     *
     * @param camera 相机对象
     */
    private void setDefaultParams(Camera camera) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            // The width and height must be a size the camera supports; otherwise setParameters
            // throws a RuntimeException.
            parameters.setPreviewSize(width, height);
            camera.setParameters(parameters);
            // Rotates only the on-screen preview; the byte layout of frames given to the callback
            // is unchanged.
            camera.setDisplayOrientation(90);
        }
    }

    /**
     * 获取相机对象
     *
     * @return Camera
     */
    public Camera getCamera() {
        return camera;
    }

    /**
     * 设置预览回调 通过回调 返回YUV 数据
     */
    private Camera.PreviewCallback previewCallback = (byte[] data, Camera camera) -> {
        // data is cameraBuffer itself and is re-queued right after the callback returns, so
        // onFrameCallback must copy any bytes it keeps.
        if (data != null) {
            if (frameCallback != null) {
                frameCallback.onFrameCallback(data);
            }
        }
        if (camera != null) {
            // The buffer is re-queued even with no listener, so frames keep flowing after
            // stopPreview clears it.
            camera.addCallbackBuffer(cameraBuffer);
        }
    };

    /**
     * 设置聚焦
     */
    public boolean setFocusMode(String focusMode) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFocusModes();
            if (modes.contains(focusMode)) {
                parameters.setFocusMode(focusMode);
                camera.setParameters(parameters);
                return false;
            }
        }
        return false;
    }

    /**
     * 设置闪光灯
     *
     * @param flashMode
     */

    public boolean setFlashMode(String flashMode) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            if (modes.contains(flashMode)) {
                parameters.setFlashMode(flashMode);
                camera.setParameters(parameters);
                return false;
            }
        }
        return false;
    }

    /**
     * 获取最小变倍值
     */
    public int getMinZoom() {
        // Zoom index 0 in Camera.Parameters means no zoom.
        return 0;
    }

    /**
     * 获取最大变倍值
     */
    public int getMaxZoom() {
        int maxZoom = 0;
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            maxZoom = parameters.getMaxZoom();
        }
        return maxZoom;
    }

    /**
     * 是否支持变倍
     */
    public boolean isSupportZoom() {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            return parameters.isZoomSupported();
        }
        return false;
    }

    /**
     * 获取不同倍率，转换成变倍index
     */
    private void initZoomRatio() {
        // getZoomRatios gives each zoom index's ratio times 100. Index 0 is always kept. A later
        // index is kept when its truncated ratio is at least 0.1 above the last kept one. Example:
        // 100,105,120,125,150 truncate to 1.0,1.0,1.2,1.2,1.5, which gives [0,2,4].
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            List<Integer> zoomRatios = parameters.getZoomRatios();
            float preRatio = convert(zoomRatios.get(0));
            mZoomList.add(0);
            for (int i = 0; i < zoomRatios.size(); i++) {
                float ratio = convert(zoomRatios.get(i));
                if (ratio - preRatio >= 0.1f) {
                    mZoomList.add(i);
                    preRatio = ratio;
                }
            }
        }

    }

    private float convert(int ratio) {
        // Truncates to one decimal, e.g. 125 gives 1.25, times 10 is 12.5, cut to 12, so the
        // result is 1.2.
        return (int)(((float)ratio / 100f) * 10f) / 10.0f;
    }

    /**
     * 切换到上一级变倍，返回新的倍率
     */
    public float zoomIn() {
        // Moves to the previous kept step, a smaller ratio, and returns its truncated ratio. It
        // returns 0 at the first step, or when the current zoom index is not in mZoomList.
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            int zoom = parameters.getZoom();
            List<Integer> zoomRatios = parameters.getZoomRatios();
            if (zoom >= getMinZoom()) {
                int index = mZoomList.indexOf(zoom);
                if (index == -1) {
                    return 0;
                }
                if (index - 1 >= 0) {
                    Integer next = mZoomList.get(index - 1);
                    parameters.setZoom(next);
                    camera.setParameters(parameters);
                    return convert(zoomRatios.get(next));
                }
            }
        }
        return 0f;
    }

    /**
     * 切换到下一级变倍，返回新的倍率
     */
    public float zoomOut() {
        // Moves to the next kept step, a larger ratio, and returns its truncated ratio. It returns
        // 0 at the last step, or when the current zoom index is not in mZoomList.
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            int zoom = parameters.getZoom();
            List<Integer> zoomRatios = parameters.getZoomRatios();
            if (zoom <= getMaxZoom()) {
                int index = mZoomList.indexOf(zoom);
                if (index == -1) {
                    return 0;
                }
                if (mZoomList.size() - 1 >= index + 1) {
                    Integer next = mZoomList.get(index + 1);
                    parameters.setZoom(next);
                    camera.setParameters(parameters);
                    return convert(zoomRatios.get(next));
                }
            }
        }
        return 0f;
    }

    public interface FrameCallback {
        void onFrameCallback(byte[] data);
    }
}
