/*
 * Holds the intent extra keys shared between callers and CameraActivity, which reads each key only
 * when it is present.
 */
package com.elmelix.camera;

/**
 * PHOTOSTEP carries a JSON array string; EXAMPLEPATH and TAKE_PHOTO_SIGN carry string array lists.
 */
public class CameraContants {

    public static final String SAVEDIR = "saveDir";
    public static final String MASKPATH = "maskPath";
    public static final String CAMERATYPE = "type";
    public static final String TITLE = "title";
    public static final String EXAMPLEPATH = "examplePath";
    public static final String TAKEPHOTONUM = "takePhotoNum";
    public static final String NEEDCHECK = "isNeedCheckImg";
    public static final String TAKE_PHOTO_SIGN = "takePhotoSign";
    public static final String FRONTORBACK = "frontorback";
    public static final String PHOTOSTEP = "photoStep";
}
