package com.brivavio.ddscanner;

/**
 * Receives every preview frame while the engine's preview runs in triggered mode.
 */
public interface PreviewCallback {
    void onPreviewFrame(byte[] data, int width, int height, int format);
}
