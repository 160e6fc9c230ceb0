package com.brivavio.ddscanner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the preview and result callbacks of the engine and hands frames and decoded barcodes to
 * each of them in the order they were added.
 */
public class CallbackManager {
    private static final List<PreviewCallback> sPreviewCallbacks = new CopyOnWriteArrayList<>();
    private static final List<DecodeCallback> sResultCallbacks = new CopyOnWriteArrayList<>();

    public static void addPreviewCallback(PreviewCallback callback) {
        if (callback != null) {
            sPreviewCallbacks.add(callback);
        }
    }

    public static void addResultCallback(DecodeCallback callback) {
        if (callback != null) {
            sResultCallbacks.add(callback);
        }
    }

    public static List<PreviewCallback> getPreviewCallbacks() {
        return sPreviewCallbacks;
    }

    public static List<DecodeCallback> getResultCallbacks() {
        return sResultCallbacks;
    }

    public static void removeCallbacks() {
        sPreviewCallbacks.clear();
        sResultCallbacks.clear();
    }

    public static void onPreview(byte[] data, int width, int height, int format) {
        for (PreviewCallback callback : sPreviewCallbacks) {
            callback.onPreviewFrame(data, width, height, format);
        }
    }

    public static void onDecode(String barcode) {
        for (DecodeCallback callback : sResultCallbacks) {
            callback.onDecodeComplete(barcode);
        }
    }
}
