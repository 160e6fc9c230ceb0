/*
 * Callbacks for the dialog's buttons: the right one calls verify-now and the left one calls
 * verify-later.
 */
package com.elmelix.next.verify;

public interface FaceVerifyEventListener {
    void onFaceVerifyNow();

    void onFaceVerifyDelay();
}
