/*
 * Declares two no-argument callbacks: gather a face now, or delay it.
 */
package com.elmelix.next.verify;

public interface FaceGatherHandleListener {
    void onGatherFaceNow();

    void onGatherFaceDelay();
}
