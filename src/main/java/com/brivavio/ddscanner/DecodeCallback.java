package com.brivavio.ddscanner;

/**
 * Receives the text of each barcode the engine's preview decodes.
 */
public interface DecodeCallback {
    void onDecodeComplete(String barcode);
}
