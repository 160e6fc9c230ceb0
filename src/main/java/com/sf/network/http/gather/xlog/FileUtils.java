/*
 * Static file helpers: copying a file through NIO channels, closing streams while swallowing
 * errors, and deleting old entries from a directory.
 */
package com.sf.network.http.gather.xlog;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileUtils {
    public static boolean copyFile(File source, File dest) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        FileChannel fic = null;
        FileChannel foc = null;
        try {
            fis = new FileInputStream(source);
            fos = new FileOutputStream(dest);
            fic = fis.getChannel();
            foc = fos.getChannel();
            // Copies from position 0 for the full size of the source; any exception makes the
            // method return false.
            foc.transferFrom(fic, 0, fic.size());

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {

            // Channels are closed before their streams. Each close is separate, so one failure
            // does not skip the rest.
            closeStreamSafely(fic);
            closeStreamSafely(foc);
            closeStreamSafely(fis);
            closeStreamSafely(fos);
        }
    }

    public static void closeStreamSafely(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除文件夹中lastModify在time之前的文件
     */
    public static void deleteFilesByLessThanTime(File dir, long time) {
        // Only direct children are checked; a missing or empty directory does nothing.
        if (!dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        for (File file : files) {
            long modify = file.lastModified();
            long diff = System.currentTimeMillis() - modify;
            // A file must be strictly older than time. With time 600000, a file modified 11
            // minutes ago (660000 ms) is deleted, and one modified exactly 600000 ms ago is kept.
            if (diff > time) {
                file.delete();
            }
        }
    }
}
