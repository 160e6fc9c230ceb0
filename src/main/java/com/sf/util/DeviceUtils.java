package com.sf.util;

import android.content.Context;

/**
 * Device facts the scan SDK needs, under the name its files import: the scan library's own helpers do the work.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return com.caldalor.scan.b.camera.DeviceUtils.dp2px(context, dp);
    }

    /** The display's rotation in degrees (0, 90, 180, 270). */
    public static int getDisplayRotation(Context context) {
        return com.caldalor.scan.b.camera.DeviceUtils.getDisplayRotation(context);
    }

    /** Free bytes on the external storage. */
    public static long getSdcardAvailableSpace() {
        return com.caldalor.scan.b.camera.DeviceUtils.getSdcardAvailableSpace();
    }
}
