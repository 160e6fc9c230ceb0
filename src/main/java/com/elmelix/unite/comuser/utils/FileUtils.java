package com.elmelix.unite.comuser.utils;

import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files written from the Base64 data the servers send (face photos, avatars).
 */
public class FileUtils {

    /** Decodes base64Data into filePath, creating its folder; false for empty or bad data or a write failure. */
    public static boolean base64ToFile(String base64Data, String filePath) {
        return base64ToFile(base64Data, new File(filePath));
    }

    public static boolean base64ToFile(String base64Data, File file) {
        if (base64Data == null || base64Data.isEmpty() || file == null) {
            return false;
        }
        byte[] bytes;
        try {
            bytes = Base64.decode(base64Data, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            UserLogUtils.e(e, "[FileUtils] bad base64 for %s", file.getName());
            return false;
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            UserLogUtils.e(e, "[FileUtils] write %s failed", file.getName());
            return false;
        }
    }
}
