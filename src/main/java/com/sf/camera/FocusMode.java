package com.sf.camera;

/**
 * How CameraManager keeps the preview in focus: the camera's own continuous focus, or an auto-focus
 * requested again every focus period.
 */
public enum FocusMode {
    FOCUS_MODE_CONTINUOUS,
    FOCUS_MODE_PERIOD
}
