/*
 * Receives the controller's requests to show the verification dialog for the first time or again.
 */
package com.elmelix.next.verify;

public interface FaceVerifyDialogNotify {
    void firstShowFaceVerifyDialog();

    void reShowFaceVerifyDialog();
}
