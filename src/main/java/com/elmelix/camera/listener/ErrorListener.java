package com.elmelix.camera.listener;

/**
 * JCameraView's failures: the camera could not be opened, or recording lacks the audio permission.
 */
public interface ErrorListener {
    void onError();

    void AudioPermissionError();
}
