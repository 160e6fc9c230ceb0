package com.elmelix.unite.digitalplatform.utils;

import java.io.File;

/**
 * File helpers of the platform.
 */
public class FileUtils {

    /** Deletes a folder with all it holds; true when it is gone. */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDir(child);
                } else {
                    child.delete();
                }
            }
        }
        return dir.delete();
    }
}
