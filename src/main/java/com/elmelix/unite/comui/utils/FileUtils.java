package com.elmelix.unite.comui.utils;

import java.io.File;

/**
 * 文件删除
 */
public class FileUtils {

    public static boolean delFile(String path) {
        return path != null && delFile(new File(path));
    }

    /**
     * 删除文件；是目录时连同其中所有内容一起删除
     */
    public static boolean delFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delFile(child);
            }
        }
        return file.delete();
    }
}
