/*
 * Builds the offline-map directory path under external storage, e.g. <external
 * root>/amapsdk/offlineMap/ with a trailing slash, or returns an empty string when storage is not
 * mounted; the directory is not created.
 */
package com.elmelix.unite.comui.utils;

import android.os.Environment;

import java.io.File;

/**
 * 离线地图在sd卡上的存储目录
 *
*/
public class OffLineMapUtils {
    private OffLineMapUtils() {
    }


    /**
     * 拼装出offlinemap目录
    */
    public static String getSdCacheDir() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File fExternalStorageDirectory = Environment
                    .getExternalStorageDirectory();
            File autonaviDir = new File(fExternalStorageDirectory, "amapsdk");
            File minimapDir = new File(autonaviDir, "offlineMap");
            return minimapDir.toString() + "/";
        }
        return "";
    }

}
