package com.caldalor.scan.b.camera;

import android.hardware.Camera;

import java.util.List;

/**
 * Parameter helpers shared by CameraManager and CameraZoomManager; each one changes only the
 * Parameters it is given, and the caller applies them.
 */
public class CameraUtils {

    /** The flash stays off while scanning, where the camera supports that mode. */
    public static void setFlash(Camera.Parameters parameters) {
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes != null && modes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }
    }

    /** A scan starts unzoomed. */
    public static void setZoom(Camera.Parameters parameters) {
        if (parameters.isZoomSupported()) {
            parameters.setZoom(0);
        }
    }

    /** Continuous focus for pictures, else for video, else auto focus. */
    public static void setContinuousFocusMode(Camera.Parameters parameters) {
        List<String> modes = parameters.getSupportedFocusModes();
        if (modes == null) {
            return;
        }
        if (modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        } else if (modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
    }

    /**
     * The supported preview size equal to width x height; otherwise the one whose pixel count is
     * closest to it; the current preview size when the camera lists none.
     */
    public static Camera.Size getSuitablePreviewSize(Camera.Parameters parameters, int width, int height) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes == null || sizes.isEmpty()) {
            return parameters.getPreviewSize();
        }
        long wanted = (long) width * height;
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            if (size.width == width && size.height == height) {
                return size;
            }
            if (best == null || Math.abs((long) size.width * size.height - wanted)
                    < Math.abs((long) best.width * best.height - wanted)) {
                best = size;
            }
        }
        return best;
    }
}
