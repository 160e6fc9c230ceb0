/*
 * Wraps the legacy android.hardware.Camera for a scanning preview. openCamera applies a fixed
 * preview size and a 90-degree display rotation, and it builds a reduced list of zoom steps.
 * startPreview streams frames through one reused byte buffer to a FrameCallback. stopPreview and
 * closeCamera undo these steps in reverse. The expected call order is openCamera, startPreview,
 * stopPreview, closeCamera. zoomIn and zoomOut step through the reduced zoom list and report the
 * new ratio as a multiple.
 */
package com.caldalor.scan.b.camera.zoom;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.List;

public class CameraUtils {
    private Camera camera;
    /**
     * Ascending zoom indices kept by initZoomRatio; zoomIn and zoomOut move only between these
     * entries.
     */
    private ArrayList<Integer> mZoomList;
    private FrameCallback frameCallback;
    /**
     * The only frame buffer handed to the camera; it is re-queued after every frame.
     */
    private byte[] cameraBuffer;
    private int width;
    private int height;

    public CameraUtils(int w, int h) {
        this.width = w;
        this.height = h;
        // One frame at 12 bits per pixel, the layout of the default NV21 preview format; for
        // example 1280x720 gives 1,382,400 bytes.
        cameraBuffer = new byte[width * height * 3 / 2];
        mZoomList = new ArrayList<>();
    }

    /**
     * 打开相机
     */
    public boolean openCamera() {
        // If the camera is already open, this returns false and does not reopen it; Camera.open
        // yields null when there is no back-facing camera.
        if (camera == null) {
            camera = Camera.open();
            if (camera != null) {
                setDefaultParams(camera);
                initZoomRatio();
                return true;
            }
        }

        return false;
    }

    /**
     * 开启预览
     */
    public boolean startPreview(SurfaceHolder surfaceHolder, FrameCallback frameCallback) {
        try {
            if (camera != null) {
                this.frameCallback = frameCallback;
                // Continuous-picture focus is applied only if the device lists it as supported.
                setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                // With the buffered callback, frames arrive only while a queued buffer is free, so
                // the single buffer must be re-queued after each frame.
                camera.setPreviewCallbackWithBuffer(previewCallback);
                camera.addCallbackBuffer(cameraBuffer);
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
                return true;
            }
        } catch (Exception e) {
            // A failure here, for example an IOException from setPreviewDisplay, is logged and
            // reported as false.
            e.printStackTrace();
        }
        return false;

    }


    public boolean stopPreview() {
        try {
            if (camera != null) {
                // The callback is cleared first so that frames arriving during shutdown are
                // dropped rather than forwarded.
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

    /**
     * 关闭相机
     */
    public boolean closeCamera() {
        try {
            if (camera != null) {
                // After release the field is nulled so that openCamera can open the camera again.
                camera.release();
                camera = null;
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void setDefaultParams(Camera camera) {
        if (camera != null) {
            Camera.Parameters params = camera.getParameters();
            // The size must be one the camera supports; otherwise setParameters throws a
            // RuntimeException.
            params.setPreviewSize(width, height);
            camera.setParameters(params);
            // This rotates only the on-screen preview; the bytes given to onPreviewFrame keep the
            // sensor orientation.
            camera.setDisplayOrientation(90);
        }
    }

    public Camera getCamera() {
        return camera;
    }


    private Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] bytes, Camera camera) {
            // The bytes are the shared cameraBuffer, so a receiver that keeps the data must copy
            // it before this method returns.
            if (bytes != null && frameCallback != null) {
                frameCallback.onFrameCallback(bytes);
            }
            if (camera != null) {
                camera.addCallbackBuffer(cameraBuffer);
            }
        }
    };

    public boolean setFocusMode(String focusMode) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes.contains(focusMode)) {
                parameters.setFocusMode(focusMode);
                camera.setParameters(parameters);
                return false;
            }
        }
        return false;
    }

    public boolean setFlashMode(String flashMode) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            List<String> flashModes = parameters.getSupportedFlashModes();
            // null when the camera has no flash
            if (flashModes != null && flashModes.contains(flashMode)) {
                parameters.setFlashMode(flashMode);
                camera.setParameters(parameters);
                return false;
            }
        }

        return false;
    }

    /**
     * 获取最小缩放值
     */
    public int getMinZoom(){
        // Camera zoom indices always start at 0.
        return 0;
    }

    /**
     * 获取最大缩放值
     */
    public int getMaxZoom(){
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            // Valid zoom indices run from 0 to this value inclusive.
            return parameters.getMaxZoom();
        }

        return 0;
    }

    /**
     * 是否支持缩放
     */
    public boolean isSupportZoom(){
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            return parameters.isZoomSupported();
        }
        return false;
    }

    // 记录倍率相差至少 0.1 的缩放级别
    private void initZoomRatio(){
        if(camera != null){
            Camera.Parameters parameters = camera.getParameters();
            List<Integer> zoomRatios = parameters.getZoomRatios();
            mZoomList.clear();
            if (zoomRatios == null) {
                return;
            }
            // Ratios are in hundredths. Index 0 is always kept, then each index whose truncated
            // ratio is at least 0.1 above the last kept one. For example, 100, 105, 120, 150
            // become 1.0, 1.0, 1.2, 1.5, which keeps indices 0, 2 and 3.
            float current = convert(zoomRatios.get(0));
            mZoomList.add(0);
            for(int i = 0;i< zoomRatios.size();i++){
                float zoomRatios_i = convert(zoomRatios.get(i));
                if(zoomRatios_i - current >= 0.1f) {
                    mZoomList.add(i);
                    current = zoomRatios_i;
                }
            }
        }
    }

    // 将百分比倍率转换为保留一位小数的倍数
    private float convert(int value){
        // The ratio is truncated, not rounded: 256 gives 2.56, then 25.6, then 25, then 2.5.
        return (int)(value / 100.0f * 10) / 10.f;
    }

    /**
     * 切换到上一级缩放倍数
     */
    public float zoomIn(){
        if(camera != null){
            Camera.Parameters parameters = camera.getParameters();
            int zoom = parameters.getZoom();
            List<Integer> zoomRatios = parameters.getZoomRatios();
            if (zoom >= getMinZoom()) {
                // A zoom set outside these methods may not be in the list, in which case 0 is
                // returned and nothing changes.
                int currentIndex = mZoomList.indexOf(zoom);
                if(currentIndex == -1) {
                    return 0;
                }
                // Moves to the previous, lower entry. With list 0, 2, 3 and ratios as above, zoom
                // 3 becomes 2 and 1.2 is returned; at the first entry, 0 is returned.
                if(currentIndex - 1 >= 0){
                    Integer integer = mZoomList.get(currentIndex - 1);
                    parameters.setZoom(integer);
                    camera.setParameters(parameters);
                    return convert(zoomRatios.get(integer));
                }
            }
        }
        return 0;
    }

    /**
     * 切换到下一级缩放倍数
     */
    public float zoomOut(){
        if(camera != null){
            Camera.Parameters parameters = camera.getParameters();
            int zoom = parameters.getZoom();
            List<Integer> zoomRatios = parameters.getZoomRatios();
            if (zoom <= getMaxZoom()) {
                int currentIndex = mZoomList.indexOf(zoom);
                if(currentIndex == -1) {
                    return 0;
                }
                // Moves to the next, higher entry. With list 0, 2, 3, zoom 2 becomes 3 and 1.5 is
                // returned; at the last entry, 0 is returned.
                if(mZoomList.size() -1 >= currentIndex + 1){
                    Integer integer = mZoomList.get(currentIndex + 1);
                    parameters.setZoom(integer);
                    camera.setParameters(parameters);
                    return convert(zoomRatios.get(integer));
                }
            }
        }
        return 0;
    }

    /**
     * Receives each raw preview frame from startPreview until stopPreview clears it.
     */
    public interface FrameCallback {
        void onFrameCallback(byte[] bytes);
    }
}
