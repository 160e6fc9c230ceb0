package com.elmelix.camera.util;

import android.os.Build;

public class DeviceUtil {

    /** The device's maker and model, for the log. */
    public static String getDeviceModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
