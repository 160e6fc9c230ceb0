/*
 * Keeps one shared cache directory on external storage. checkPermission resolves and creates it
 * once, and the copy, scan and subdirectory helpers then work relative to it, so checkPermission
 * must succeed before any of them is called.
 */
package com.sf.gather.fupload.file;

import android.os.Environment;

import com.sf.gather.fupload.GatherConfig;

import java.io.File;

public class FileManager {
    //应用在sd卡上的缓存路径
    private static File uploadDir;

    /**
     * 将文件复制到缓存目录
     *
     * @param path 源文件路径
     * @return 是否复制成功
     */
    public static boolean copyFile(String path) {
        // The source path is resolved as a child of uploadDir, so a path such as /a/b.txt is
        // copied to uploadDir/a/b.txt.
        File file = new File(uploadDir, path);
        final File originFile = new File(path);

       return FileUtils.nioCopy(originFile, file);
    }

    public static File[] scanFile() {
        return uploadDir.listFiles();
    }

    /**
     *
     * @return true if sdcard can be used normally
     */
    public static boolean checkPermission() {
        if(uploadDir == null) {
            // Double-checked locking lets only one thread resolve the directory; later calls
            // return true without taking the lock.
            synchronized (FileManager.class) {
                if(uploadDir == null) {
                    File dir = GatherConfig.sContext.getExternalFilesDir("caches");
                    if (dir == null) {
                        // Fallback when the app-specific directory is unavailable; false is
                        // returned only if external storage itself is unavailable too.
                        File sdCard = Environment.getExternalStorageDirectory();
                        if (sdCard == null) return false;
                        dir = new File(sdCard + "/sf-express/" + GatherConfig.sContext.getPackageName() + "/Caches");
                    }
                    if (!dir.exists()) dir.mkdirs();

                    uploadDir = dir;
                }
            }
        }

        return true;
    }


    /**
     * 获取外部存储下指定的目录
     *
     * @param name dir
     * @return pathOnSDCard
     */
    public static File getDir(String name) {
        // The name is appended to the path text as is, so "/logs" yields a logs subdirectory.
        File dir = new File(uploadDir + name);
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

}
