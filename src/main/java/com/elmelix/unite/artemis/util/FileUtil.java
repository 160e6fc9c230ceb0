package com.elmelix.unite.artemis.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件复制与删除
 */
public class FileUtil {

    /**
     * 把 assets 中的文件复制到 destPath，目标目录不存在时先创建
     */
    public static boolean copyAssets(Context context, String assetName, String destPath) {
        try (InputStream in = context.getAssets().open(assetName)) {
            return copy(in, new File(destPath));
        } catch (IOException e) {
            ArtemisLogUtils.e("FileUtil copyAssets " + assetName + " exception = " + e.getMessage());
            return false;
        }
    }

    /**
     * 复制文件或整个目录到 dest
     */
    public static boolean copyFiles(File src, File dest) throws IOException {
        if (src == null || !src.exists()) {
            return false;
        }
        if (src.isDirectory()) {
            if (!dest.exists() && !dest.mkdirs()) {
                return false;
            }
            File[] children = src.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (!copyFiles(child, new File(dest, child.getName()))) {
                        return false;
                    }
                }
            }
            return true;
        }
        try (InputStream in = new FileInputStream(src)) {
            return copy(in, dest);
        }
    }

    /**
     * 删除文件或整个目录
     */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    private static boolean copy(InputStream in, File dest) throws IOException {
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
        return true;
    }
}
