package com.cyrabex.qtsdk.openapi;

/**
 * How the checkout collects: ForwardScan shows a QR code that the payer scans, ReverseScan scans
 * the payer's code with the camera.
 */
public enum ScanCodePosture {
    ForwardScan,
    ReverseScan
}
