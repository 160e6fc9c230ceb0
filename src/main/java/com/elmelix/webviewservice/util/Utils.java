package com.elmelix.webviewservice.util;

import android.graphics.Bitmap;
import android.util.Base64;

import com.elmelix.base.AppContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image helpers of the photo actions: Base64 of a bitmap for the page, and saving a compressed copy.
 */
public class Utils {

    private Utils() {
    }

    /** JPEG (quality 80) of {@code bitmap} as Base64 without line breaks; "" for no bitmap. */
    public static String getImgBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Saves {@code bitmap} as JPEG at {@code path}, or in the app's cache folder under a time-stamped name
     * when {@code path} is null; returns the path, or null on failure.
     */
    public static String saveBitmapToFile(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return null;
        }
        File file = path != null ? new File(path)
                : new File(AppContext.getAppContext().getCacheDir(), "h5_" + System.currentTimeMillis() + ".jpg");
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
