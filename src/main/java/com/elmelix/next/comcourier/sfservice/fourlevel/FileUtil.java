package com.elmelix.next.comcourier.sfservice.fourlevel;

import com.elmelix.base.AppContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Where the address and service-point data files live, and copying them.
 */
public class FileUtil {

    private FileUtil() {
    }

    /**
     * The app's database directory, ending with a separator.
     */
    public static String getInnerDbPath() {
        File dir = AppContext.getAppContext().getDatabasePath("address").getParentFile();
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * A file of that name in the app's external files directory (the internal one when no external
     * storage is mounted).
     */
    public static File getFileInExternalStoragePath(String fileName) {
        File dir = AppContext.getAppContext().getExternalFilesDir(null);
        if (dir == null) {
            dir = AppContext.getAppContext().getFilesDir();
        }
        return new File(dir, fileName);
    }

    /**
     * Copies the content of src onto dst. False when either is missing or the copy fails.
     */
    public static boolean copyFilesAddress(File dst, File src) {
        if (dst == null || src == null || !src.isFile()) {
            return false;
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
