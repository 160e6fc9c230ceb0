package com.sf.appUpdater.utils;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

/**
 * 设备信息
 */
public class DeviceUtils {

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** 外部存储可用空间（字节） */
    public static long getSdcardAvailableSpace() {
        if (!isExternalStorageAvailable()) {
            return 0;
        }
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return statFs.getAvailableBytes();
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getVersion() {
        return Build.VERSION.RELEASE;
    }
}
