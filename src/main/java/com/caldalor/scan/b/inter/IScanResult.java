package com.caldalor.scan.b.inter;

/**
 * Result of a camera or scan-key scan: the decoded text, or a failure of the scan or the camera.
 */
public interface IScanResult {
    void surfaceCreated();

    void onSuccess(String result);

    void onFailed();

    void cameraFailed(Throwable throwable);
}
