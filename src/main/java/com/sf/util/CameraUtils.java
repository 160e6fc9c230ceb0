package com.sf.util;

import android.hardware.Camera;

import java.util.List;

/**
 * Camera parameter helpers of the scan SDK.
 */
public final class CameraUtils {

    private CameraUtils() {
    }

    /**
     * The preview size for waybill OCR: the preview is rotated 90 degrees against the surface, so the
     * size whose aspect ratio is nearest to surfaceHeight / surfaceWidth wins; among equals the larger one
     * (more pixels for recognition).
     */
    public static Camera.Size getSuitablePreviewSizeForOCR(Camera.Parameters parameters, int surfaceWidth, int surfaceHeight) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes == null || sizes.isEmpty() || surfaceWidth <= 0 || surfaceHeight <= 0) {
            return parameters.getPreviewSize();
        }
        float target = (float) Math.max(surfaceWidth, surfaceHeight) / Math.min(surfaceWidth, surfaceHeight);
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            float diff = Math.abs((float) size.width / size.height - target);
            if (best == null || diff < bestDiff - 0.01f
                    || (Math.abs(diff - bestDiff) <= 0.01f && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = Math.min(diff, bestDiff);
            }
        }
        return best;
    }
}
