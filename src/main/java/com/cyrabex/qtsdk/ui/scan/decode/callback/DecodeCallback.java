package com.cyrabex.qtsdk.ui.scan.decode.callback;

import android.os.Handler;

/**
 * Source of camera frames: delivers the next frame to the handler as message {@code what}
 * (obj: the frame bytes, arg1/arg2: its width and height).
 */
public interface DecodeCallback {
    void requestFrame(Handler handler, int what);
}
