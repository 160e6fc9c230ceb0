/*
 * Manages app directories on external storage: one folder for resized images, one public pictures
 * folder, and one folder for downloaded APKs. The getters create their folder on first use and
 * return null when it cannot be created. saveBitmap depends on getPictureResizeDir, and it writes
 * a scaled JPEG there. clearGeneralFile prunes files older than a set number of days from both
 * image folders, then deletes APK files from the download folder.
 */
package com.elmelix.unite.generaldir;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Environment;

import com.elmelix.unite.artemis.util.ArtemisLogUtils;
import com.elmelix.unite.artemis.util.DateUtils;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comui.utils.StringUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class GeneralDirManager {
    /**
     * All three paths are computed once, when the class loads.
     */
    public static final String resizeDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".nextresize";
    public static final String fengyuanPictureDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "FengyuanPicture";
    public static final String DOWNLOAD_FILE_PATH = Environment.getExternalStorageDirectory() + "/express/app/";

    /**
     * The result is null if mkdirs returns false or throws, so callers must check for null, as
     * saveBitmap does.
     */
    public static File getPictureResizeDir() {
        File saveDir;
        File resizeFile = new File(resizeDir);
        if (!resizeFile.exists()) {
            ArtemisLogUtils.d("create .nextresize");
            try {
                boolean resultState = resizeFile.mkdirs();
                saveDir = resultState ? resizeFile : null;
                if (!resultState) {
                    ArtemisLogUtils.d("create fail .nextresize");
                }
            } catch (Exception e) {
                ArtemisLogUtils.e(e);
                saveDir = null;
            }
        } else {
            saveDir = resizeFile;
        }
        return saveDir;
    }

    /**
     * Uses the same create-or-null pattern as getPictureResizeDir, although the local variable
     * named resizeFile holds the pictures folder.
     */
    public static File getPictureDir() {
        File saveDir;
        File resizeFile = new File(fengyuanPictureDir);
        if (!resizeFile.exists()) {
            ArtemisLogUtils.d("create %s", fengyuanPictureDir);
            try {
                boolean resultState = resizeFile.mkdirs();

                saveDir = resultState ? resizeFile : null;
                if (!resultState) {
                    ArtemisLogUtils.d("create fail %s", fengyuanPictureDir);
                }
            } catch (Exception e) {
                ArtemisLogUtils.e(e);
                saveDir = null;
            }
        } else {
            saveDir = resizeFile;
        }
        return saveDir;
    }

    /**
     * Old images are pruned first and APK files are removed after.
     */
    public static void clearGeneralFile() {
        clearGeneralFileOnMc();
        deleteUpdateApk(DOWNLOAD_FILE_PATH);
    }

    public static void clearGeneralFileOnMc() {
        try {
            // Both folders keep seven days of files, and one catch covers both calls, so an
            // exception in the first call skips the second.
            deleteFile(resizeDir, 7);
            deleteFile(fengyuanPictureDir, 7);
        } catch (Exception e) {
            ArtemisLogUtils.e(e);
        }
    }

    /**
     * Only top-level regular files whose names end in ".apk" are removed, and subfolders are left
     * untouched.
     */
    public static void deleteUpdateApk(String filePath) {
        ArtemisLogUtils.d("deleteUpdateApk %s 目录", filePath);
        File dir = new File(filePath);
        if (!dir.exists()) {
            ArtemisLogUtils.d("deleteUpdateApk %s 目录不存在", filePath);
            return;
        }
        File[] files = dir.listFiles();
        if (files == null || files.length <= 0) {
            ArtemisLogUtils.d("deleteUpdateApk no file exist");
            return;
        }
        for (File f : files) {
            if (null != f && f.exists() && !f.isDirectory()) {
                String uri = f.getAbsolutePath();
                ArtemisLogUtils.d("deleteUpdateApk file path %s", uri);
                if (!StringUtil.isEmpty(uri)) {
                    ArtemisLogUtils.d("file %s", f.getName());
                    if (f.getName().endsWith(".apk")) {
                        ArtemisLogUtils.d("delete");
                        // The file is renamed to its own path plus ".tmp", and the renamed path is
                        // what gets deleted.
                        File deleteFile = new File(f.getAbsolutePath() + ".tmp");
                        //先重命名再删除
                        f.renameTo(deleteFile);
                        deleteFile.delete();
                    }
                }
            } else {
                ArtemisLogUtils.d("deleteUpdateApk file don't exist");
            }

        }
    }

    private static void deleteFile(String filePath, int fileTime) {
        ArtemisLogUtils.d("%s 目录", filePath);
        if (StringUtil.isEmpty(filePath)) {
            return;
        }
        File dir = new File(filePath);
        if (!dir.exists()) {
            ArtemisLogUtils.d("%s 目录不存在", filePath);
            return;
        }
        File[] files = dir.listFiles();
        if (files == null || files.length <= 0) {
            ArtemisLogUtils.d("no file exist");
            return;
        }
        // A value of zero or less is replaced by 7 days.
        if (fileTime < 1) {
            fileTime = 7;
        }
        for (File f : files) {
            if (null != f && f.exists()) {
                String uri = f.getAbsolutePath();
                ArtemisLogUtils.d("file path %s", uri);
                if (!StringUtil.isEmpty(uri)) {
                    // Directories are skipped, not searched, so only files directly inside the
                    // folder can be deleted.
                    if (f.isDirectory()) {
                        ArtemisLogUtils.d("is dir don't delete");
                    } else {
                        ArtemisLogUtils.d("file %s", f.getName());
                        long fileLastTime = f.lastModified();
                        // The cutoff is recomputed for every file, and a file is deleted when its
                        // last-modified time is at or before that cutoff.
                        long deleteTime = DateUtils.getCurZeroBeforeDataTimeMillise(fileTime);
                        ArtemisLogUtils.d("file name %s, last time %s, delete time %s", f.getName(), String.valueOf(fileLastTime), String.valueOf(deleteTime));
                        if (fileLastTime <= deleteTime) {
                            ArtemisLogUtils.d("delete");
                            f.delete();
                        }
                    }
                }
            } else {
                ArtemisLogUtils.d("file don't exist");
            }

        }
    }

    /**
     * Returns the path of the written JPEG, or "" when the folder is missing or writing fails.
     */
    public static String saveBitmap(Bitmap b, String imageName) {
        String jpegName;
        File pictureDir = getPictureResizeDir();
        if (pictureDir != null) {
            String fileDir = pictureDir.getAbsolutePath();
            long dataTake = System.currentTimeMillis();
            // Without an imageName, the file is named by the current millisecond time and has no
            // extension. With an imageName, it is named imageName plus ".jpg".
            jpegName = fileDir + File.separator + dataTake;
            if (!StringUtils.isEmpty(imageName)) {
                jpegName = fileDir + File.separator + imageName + ".jpg";
            }
        } else {
            return "";
        }
        Matrix matrix = new Matrix();
        // Both axes are scaled by 0.8, so a 1000×500 bitmap is saved at about 800×400.
        matrix.setScale(0.8f, 0.8f);

        Bitmap scaleBitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
        try {
            FileOutputStream fout = new FileOutputStream(jpegName);
            BufferedOutputStream bos = new BufferedOutputStream(fout);
            // The image is written as JPEG at quality 80.
            scaleBitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Only an IOException is caught and turned into "", so any other exception propagates
            // to the caller.
            return "";
        } finally {
            // The scaled copy is recycled on every path, while the caller's bitmap b is left as it
            // was.
            scaleBitmap.recycle();
        }
        return jpegName;
    }
}
