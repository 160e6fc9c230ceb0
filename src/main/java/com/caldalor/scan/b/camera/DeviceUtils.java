/*
 * Static, stateless helpers that read display and storage facts from the platform.
 * getDisplayRotation feeds the camera managers' preview orientation.
 */
package com.caldalor.scan.b.camera;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.view.Surface;
import android.view.WindowManager;

/**
 * @brief   手机设备工具参数类
 */
public class DeviceUtils {

    public static Point getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point screenSize = new Point();
        windowManager.getDefaultDisplay().getSize(screenSize);
        return screenSize;
    }

    /**
     * Multiplies by the display density and adds 0.5 before truncating, so the result rounds to
     * the nearest pixel: 10 dp at density 2.75 gives 28.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Turns a Surface rotation constant into degrees for setCameraParameters. Any other multiple
     * of 90 is brought into 0 to 359, e.g. -90 becomes 270; all other values throw.
     */
    public static int getDisplayRotation(Context activity) {
        WindowManager wm = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0: return 0;
            case Surface.ROTATION_90: return 90;
            case Surface.ROTATION_180: return 180;
            case Surface.ROTATION_270: return 270;
            default:
                if (rotation % 90 != 0) {
                    throw new RuntimeException("Bad rotation: " + rotation);
                }
                return (rotation + 360) % 360;
        }
    }

    /**
     * 获取sdcard可用空间大小
     */
    public static long getSdcardAvailableSpace() {
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath();
        StatFs fs = new StatFs(dir);
        long p;
        // Returns free bytes as available blocks times block size. The older int-returning calls
        // are cast to long before multiplying, so 2,000,000 blocks of 4096 bytes (about 8.2e9)
        // does not overflow int.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            p = (long)fs.getAvailableBlocks() * (long)fs.getBlockSize();
        } else {
            p = fs.getAvailableBlocksLong() * fs.getBlockSizeLong();
        }

        return p;
    }
}
