package com.elmelix.camera.util;

import android.graphics.Bitmap;

import com.elmelix.base.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    /**
     * The folder of the given name in the app's external pictures storage (its files folder when
     * there is no external storage), created when missing.
     */
    public static String initPath(String dir) {
        File root = AppContext.getAppContext().getExternalFilesDir(null);
        if (root == null) {
            root = AppContext.getAppContext().getFilesDir();
        }
        File folder = new File(root, dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getAbsolutePath();
    }

    /**
     * Saves the bitmap as a JPEG in the folder of the given name and returns its path; null when
     * there is no bitmap or it cannot be written.
     */
    public static String saveBitmap(String dir, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(initPath(dir), "picture_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtil.e("saveBitmap = " + e);
            return null;
        }
    }
}
