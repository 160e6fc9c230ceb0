package com.elmelix.identification;

/**
 * <p> Simple exception indicating that the camera being used by the
 * application has been released by the system.
 */

public class CameraReleasedException extends Exception {

    /**
     * The message is fixed, so callers cannot supply their own text.
     */
    public CameraReleasedException() {
        super("相机已经被系统回收请重启");
    }
}
