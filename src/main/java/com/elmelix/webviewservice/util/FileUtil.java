package com.elmelix.webviewservice.util;

import android.os.Environment;

import java.io.File;

/**
 * File helpers of the web container's voice and photo actions.
 */
public class FileUtil {

    private FileUtil() {
    }

    /** The external storage root, ending with a separator. */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    /** Makes the folder when it does not exist; true when it exists afterwards. */
    public static boolean checkDir(String dir) {
        File file = new File(dir);
        return file.isDirectory() || file.mkdirs();
    }
}
