package com.elmelix.unite.comuser.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * desc   : 文件相关的操作（Base64内容写入文件）
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * 把Base64内容解码后写入文件，已有的文件被覆盖
     *
     * @return 是否写入成功
     */
    public static boolean base64ToFile(String base64, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        return base64ToFile(base64, new File(filePath));
    }

    public static boolean base64ToFile(String base64, File file) {
        if (TextUtils.isEmpty(base64) || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            byte[] data = Base64.decode(base64, Base64.DEFAULT);
            out = new FileOutputStream(file);
            out.write(data);
            return true;
        } catch (IOException | IllegalArgumentException e) {
            UserLogUtils.e(e, "base64ToFile %s", file.getAbsolutePath());
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
