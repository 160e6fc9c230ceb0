/*
 * Wraps the legacy android.hardware.Camera API for one camera. openCamera opens it, fixes the
 * preview size passed to the constructor and builds a list of zoom steps. startPreview sends each
 * preview frame to a FrameCallback, and stopPreview and closeCamera take this down again. Frames
 * arrive through a single buffer sized from width and height, which is queued again after each
 * frame, so it only fits frames of that preview size. zoomIn and zoomOut move between the kept
 * steps in mZoomList rather than single zoom indices, and report the new ratio rounded down to one
 * decimal.
 */
package com.caldalor.scan.b;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.List;

public class CameraUtils {
    private Camera camera;
    private int width;
    private int height;
    private byte[] cameraBuffer;
    /**
     * Indices into the camera's zoom ratio list that zoomIn and zoomOut move between; filled once
     * by initZoomRatio.
     */
    private ArrayList<Integer> mZoomList;
    private static final int ZOOM_ENLARGE_NUM = 1;
    /**
     * Set by startPreview and cleared by stopPreview; previewCallback reads it for every frame.
     */
    private FrameCallback frameCallback;

    public CameraUtils(int width, int height) {
        this.width = width;
        this.height = height;
        // Sized for one NV21 frame, the default preview format, at 12 bits per pixel: 1920x1080
        // gives 1920*1080*3/2 = 3,110,400 bytes.
        cameraBuffer = new byte[width * height * 3 / 2];
        mZoomList = new ArrayList<>();
    }

    /**
     * Returns true only when this call opened the camera. If one is already held, it returns false
     * and leaves that camera as it is. Camera.open() opens the first back-facing camera and
     * returns null when there is none.
     */
    public boolean openCamera() {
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

    public boolean startPreview(SurfaceHolder surfaceHolder, FrameCallback frameCallback) {
        try {
            if (camera != null) {
                this.frameCallback = frameCallback;
                // Asks for continuous focus before each preview start; if the camera does not
                // support that mode, the focus mode stays as it was.
                setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                // Buffer mode: frames are written only into buffers queued with addCallbackBuffer.
                // With the one buffer here, a frame that arrives before previewCallback queues it
                // again is dropped.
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
            if (camera != null) {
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
     * The camera set here does not go through setDefaultParams or initZoomRatio, so its preview
     * size and zoom steps are whatever was set before.
     */
    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    public boolean closeCamera() {
        try {
            if (camera != null) {
                camera.release();
                // Cleared so that a later openCamera can open a camera again.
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
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewSize(width, height);
            camera.setParameters(parameters);
            // Rotates only the on-screen preview for portrait; the frame bytes handed to the
            // callback are not rotated.
            camera.setDisplayOrientation(90);
        }
    }

    public Camera getCamera() {
        return camera;
    }

    public boolean setFocusMode(String mode) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            List<String> supportedFocusModes = parameters.getSupportedFocusModes();
            if (supportedFocusModes.contains(mode)) {
                parameters.setFocusMode(mode);
                camera.setParameters(parameters);
            } else {
                return false;
            }
        }
        return false;
    }

    public boolean setFlashMode(String mode) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            List<String> supportedFlashModes = parameters.getSupportedFlashModes();
            // getSupportedFlashModes returns null when the camera has no flash, hence the null
            // check.
            if (supportedFlashModes != null && supportedFlashModes.contains(mode)) {
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
            } else {
                return false;
            }
        }
        return false;
    }

    public int getMinZoom() {
        return 0;
    }

    public int getMaxZoom() {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            return parameters.getMaxZoom();
        }
        return 0;
    }

    public boolean isSupportZoom() {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            return parameters.isZoomSupported();
        }
        return false;
    }

    // Collects zoom indices whose ratios differ by at least 0.1 from the previous kept step
    void initZoomRatio() {
        // Runs only while the list is empty, so a camera opened again keeps the first steps. Index
        // 0 is always kept, and a later index is kept when its rounded ratio is at least 0.1 above
        // the last kept one. Ratios 100,105,130,150,200 round to 1.0,1.0,1.3,1.5,2.0, and the list
        // becomes 0,2,3,4.
        if (camera != null && mZoomList.isEmpty()) {
            Camera.Parameters parameters = camera.getParameters();
            List<Integer> zoomRatios = parameters.getZoomRatios();
            if (zoomRatios == null || zoomRatios.isEmpty()) {
                return;
            }
            float v = convert(zoomRatios.get(0));
            mZoomList.add(0);
            // Starting at 0 adds nothing twice: index 0 compares equal to itself, and 0 is below
            // 0.1.
            for (int i = 0; i < zoomRatios.size(); i++) {
                float f = convert(zoomRatios.get(i));
                if (f - v >= 0.1f) {
                    mZoomList.add(i);
                    v = f;
                }
            }
        }
    }

    private float convert(int i) {
        // Zoom ratios are given in hundredths (100 means 1x), and this truncates them to one
        // decimal: 135 gives 1.35*10 = 13.5, cast to 13, so 1.3.
        return (int) ((i / 100F) * 10) / 10F;
    }

    /**
     * Moves one kept step toward index 0 and returns the new rounded ratio. With steps 0,2,3,4 and
     * zoom at 3 it sets zoom 2 and returns 1.3. It returns 0 when the zoom is already at the first
     * step, when the zoom is not a kept step, or when no camera is open.
     */
    public float zoomIn() {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            int zoom = parameters.getZoom();
            List<Integer> zoomRatios = parameters.getZoomRatios();
            if (zoom >= getMinZoom()) {
                int i = mZoomList.indexOf(zoom);
                if (i == -1) {
                    return 0f;
                } else {
                    int index = i - 1;
                    if (index >= 0) {
                        Integer z = mZoomList.get(index);
                        parameters.setZoom(z);
                        camera.setParameters(parameters);
                        return convert(zoomRatios.get(z));
                    }
                }
            }
        }
        return 0f;
    }

    /**
     * Moves one kept step toward the highest ratio. With steps 0,2,3,4 and zoom at 3 it sets zoom
     * 4 and returns 2.0. It returns 0 at the last step, when the zoom is not a kept step, or when
     * no camera is open.
     */
    public float zoomOut() {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            int zoom = parameters.getZoom();
            List<Integer> zoomRatios = parameters.getZoomRatios();
            if (zoom <= getMaxZoom()) {
                int i = mZoomList.indexOf(zoom);
                if (i == -1) {
                    return 0f;
                } else {
                    int index = i + 1;
                    if (mZoomList.size() - 1 >= index) {
                        Integer z = mZoomList.get(index);
                        parameters.setZoom(z);
                        camera.setParameters(parameters);
                        return convert(zoomRatios.get(z));
                    }
                }
            }
        }
        return 0f;
    }


    private Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // In buffer mode, data is cameraBuffer itself and is queued again as soon as
            // onFrameCallback returns, so a receiver that keeps the array sees later frames
            // overwrite it.
            if (data != null && frameCallback != null) {
                frameCallback.onFrameCallback(data);
            }
            if (camera != null) {
                camera.addCallbackBuffer(cameraBuffer);
            }
        }
    };

    /**
     * Receives each preview frame in the shared buffer, which is reused for the next frame.
     */
    public interface FrameCallback {
        public void onFrameCallback(byte[] data);
    }
}
