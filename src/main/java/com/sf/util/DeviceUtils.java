package com.sf.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.util.TypedValue;
import android.view.Surface;
import android.view.WindowManager;

/**
 * Device facts the scan SDK needs: sizes in pixels, the display rotation, free external storage.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /** The display's rotation in degrees (0, 90, 180, 270). */
    public static int getDisplayRotation(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        switch (wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /** Free bytes on the external storage, 0 when it is not mounted. */
    public static long getSdcardAvailableSpace() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return 0;
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes();
    }
}
