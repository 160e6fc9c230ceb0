package com.elmelix.unite.updatemodule.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;

/**
 * File helpers of the bundle updates: read a file, MD5 of a file, empty a folder.
 */
public class FileUtils {

    private FileUtils() {
    }

    public static String readFileToString(File file, Charset charset) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), charset);
    }

    /** MD5 of the file as hex digits; "" when it can't be read. */
    public static String getFileMD5ToString(File file) {
        return PluginUtil.getFileMD5String(file);
    }

    /** Deletes everything inside the folder and keeps the folder; false when something stays. */
    public static boolean deleteAllInDir(String dirPath) {
        File dir = new File(dirPath);
        File[] files = dir.listFiles();
        boolean ok = true;
        if (files != null) {
            for (File file : files) {
                ok &= delete(file);
            }
        }
        return ok;
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
