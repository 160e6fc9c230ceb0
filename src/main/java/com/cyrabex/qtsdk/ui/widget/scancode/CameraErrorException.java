package com.cyrabex.qtsdk.ui.widget.scancode;

/**
 * The camera could not be opened or failed while previewing.
 */
public class CameraErrorException extends Exception {
    public CameraErrorException(String message, Throwable cause) {
        super(message, cause);
    }
}
