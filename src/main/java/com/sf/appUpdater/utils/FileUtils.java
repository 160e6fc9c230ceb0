/*
 * Static helpers for file names and for files in the app's storage. The name helpers build on each
 * other: getFileFullName strips the directory part, getFilename and getFileExtensionName split
 * that result at the last dot, and distinctFilename combines them to pick a name not yet present
 * in a directory. The remaining methods create the external cache directory, test whether a path
 * lies under the app's internal data directory, delete files recursively and copy one file through
 * NIO channels.
 */
package com.sf.appUpdater.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileUtils {



    /**
     * 确保外部缓存目录存在
     *
     * @param context
     */
    public static void ensureExternalCacheDir(Context context) {
        File cacheDir;
        // Falls back to a cache folder beside the external files directory when the platform
        // returns no external cache directory.
        cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = new File(context.getExternalFilesDir("").getParentFile(), "cache");
        }
        if (cacheDir != null && !cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    /**
     * 如果存在重复的文件名，生成一个后缀 -n
     *
     * @param dir
     * @param filename
     * @return
     */
    public static String distinctFilename(File dir, String filename) {
        String filenameTmp = getFilename(filename);
        String extension = getFileExtensionName(filename);
        String newFileName = filename;
        int index = 1;
        // Tries suffixes from 1 upward until no file has that name. With app.apk and app-1.apk
        // present in dir the result is app-2.apk, and a name with no extension such as notes
        // becomes notes-1.
        while ((new File(dir, newFileName)).exists()) {
            newFileName = filenameTmp + "-" + index;
            if (!TextUtils.isEmpty(extension)) {
                newFileName += "." + extension;
            }
            index += 1;
        }
        return newFileName;
    }

    /**
     * 判断是否是内置存储
     *
     * @param context
     * @param path
     * @return
     */
    public static boolean isInternalStorage(Context context, String path) {
        File filesDir = context.getFilesDir();
        if (filesDir == null) {
            return false;
        }
        // The parent of the files directory is the app's private data root, so paths under its
        // other subfolders also count as internal.
        String storageDir = filesDir.getParent();
        if (storageDir == null) {
            return false;
        }
        if (path != null) {
            // Prefix comparison that ignores case on both sides.
            return path.toLowerCase().startsWith(storageDir.toLowerCase());
        } else {
            return false;
        }
    }

    /**
     * 判断是否是内置存储
     *
     * @param context
     * @param file
     * @return
     */
    public static boolean isInternalStorage(Context context, File file) {
        return isInternalStorage(context, file.getAbsolutePath());
    }

    /**
     * 获取文件全名 包含扩展名
     *
     * @param path 文件路径
     * @return
     */
    public static String getFileFullName(String path) {
        if (path == null || path.length() == 0) {
            return "";
        }
        // With no slash, lastIndexOf returns -1 and the whole path is kept. For example
        // /sdcard/a/b.apk gives b.apk, and a path ending in a slash gives an empty name.
        int index = path.lastIndexOf("/");
        return path.substring(index + 1, path.length());
    }

    /**
     * 获取文件名，去除扩展名
     *
     * @param path 文件路径
     * @return
     */
    public static String getFilename(String path) {
        String filename = getFileFullName(path);
        if (filename.length() == 0) {
            return "";
        }
        // Splits at the last dot only, so a.tar.gz gives a.tar.
        int dot = filename.lastIndexOf(".");
        if ((dot > -1)) {
            return filename.substring(0, dot);
        }
        return filename;
    }

    /**
     * 获取文件扩展名
     *
     * @param path 文件路径
     * @return
     */
    public static String getFileExtensionName(String path) {
        String filename = getFileFullName(path);
        if (filename.length() == 0) {
            return "";
        }
        if (filename.lastIndexOf(".") == -1) {
            return "";
        }
        // Returns everything after the last dot, e.g. a.tar.gz gives gz and .hidden gives hidden.
        return filename.substring(filename.lastIndexOf(".") + 1, filename.length());
    }

    /**
     * 删除文件或者文件夹
     *
     * @param file
     */
    public static void deleteFiles(File file) {
        if (!file.exists()) {
            return;
        }
        // Only regular files are deleted; directories are walked but left in place, so the folder
        // tree remains, emptied of files.
        if (file.isFile()) {
            file.delete();
        } else {
            File[] files = file.listFiles();
            for (File itemFile : files) {
                deleteFiles(itemFile);
            }
        }
    }

    /**
     * 复制单个文件到指定目录
     *
     * @param fileFrom 要复制的文件目录
     * @param fileTo 要粘贴的目录 path
     * @return 如果复制成功，则返回true，否则返回false
     * @throws RuntimeException
     */
    public static boolean copyFile(File fileFrom, File fileTo) {
        if (!fileFrom.exists()) {
            throw new RuntimeException("source文件不存在");
        }
        File parentDir = fileTo.getParentFile();
        // Creates missing parent folders so FileOutputStream can create the target file.
        if (!parentDir.exists()) {
            parentDir.mkdirs();
        }
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;
        try {
            inputChannel = new FileInputStream(fileFrom).getChannel();
            outputChannel = new FileOutputStream(fileTo).getChannel();
            // Copies the whole source in one transferFrom call starting at position 0 of the
            // target, which FileOutputStream has already truncated.
            outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both channels are closed whether or not the copy succeeded, and closeStream skips
            // whichever one is still null because opening failed.
            closeStream(inputChannel);
            closeStream(outputChannel);
        }
        return false;
    }

    public static void closeStream(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
