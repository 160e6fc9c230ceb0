package com.elmelix.camera.listener;

import android.graphics.Bitmap;

/**
 * What JCameraView took: a confirmed photo, or a recorded video with its first frame.
 */
public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
