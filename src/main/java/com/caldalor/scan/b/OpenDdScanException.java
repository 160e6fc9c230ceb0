package com.caldalor.scan.b;

/**
 * Thrown when FastScan cannot open the camera or the decode engine.
 */
public class OpenDdScanException extends Exception {
    public OpenDdScanException(String message) {
        super(message);
    }
}
