package com.elmelix.camera.listener;

/**
 * A tap on one of JCameraView's side buttons.
 */
public interface ClickListener {
    void onClick();
}
