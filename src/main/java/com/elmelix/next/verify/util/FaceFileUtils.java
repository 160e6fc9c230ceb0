/*
 * Manages face images in the app's files/face/ folder under two names per employee:
 * <empNum>_FACE_ICON.jpg for the gathered face and <empNum>_FACE_ICON_TMP.jpg for a temporary
 * image used by live detection and upload. Paths are rebuilt from the current courier's employee
 * number on every call, so a save and its delete must happen under the same logged-in user to hit
 * the same file. Writers turn base64 text, raw bytes or a Bitmap into these paths; readers only
 * check existence or build full paths.
 */
package com.elmelix.next.verify.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.elmelix.base.AppContext;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.utils.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * @Description: 图片缓存相关
 */
public class FaceFileUtils {


    /**
     * Creates the folder first, then writes the bytes to the temp name; returns null when the
     * array is null or empty.
     */
    public static File saveImageFromLiveDetect(byte[] imageResult) {
        checkDir();
        return FaceFileUtils.saveDataToFile(imageResult, new File(getFaceFileDir(), getTempFaceFileName()).getAbsolutePath());
    }

    public static void saveGatherFace(String imageStr) {
        // Empty input returns before the folder or the file is touched.
        if (TextUtils.isEmpty(imageStr)) {
            return;
        }
        checkDir();
        FileUtils.base64ToFile(imageStr, new File(getFaceFileDir(), getFaceFileName()));
    }


    private static void checkDir() {
        //检查保存文件夹是否存在
        File folder = new File(getFaceFileDir());
        if (!folder.exists()) {
            // mkdirs also creates missing parents; its result is not checked.
            folder.mkdirs();
        }
    }

    private static String getFaceFileDir() {
        // getFilesDir has no trailing slash, so the separator is added here, giving
        // <filesDir>/face/.
        return AppContext.getAppContext().getFilesDir() + "/face/";
    }

    //供本地对比采集的图片
    private static String getFaceFileName() {
        return UserInfoManager.getInstance().getCourierUserInfo().getEmpNum() + "_FACE_ICON.jpg";
    }

    //供实时检测的图片
    private static String getTempFaceFileName() {
        return UserInfoManager.getInstance().getCourierUserInfo().getEmpNum() + "_FACE_ICON_TMP.jpg";
    }

    /**
     * 本地是否有人脸文件
     *
     * @return 是否有保存到本地的头像
     */
    public static boolean isLocalFaceExit() {
        File face = new File(getFullFaceFilePath());
        return face.exists();
    }

    public static String getFullFaceFilePath() {
        return getFaceFileDir() + getFaceFileName();
    }

    public static String getFullTmpFaceFilePath() {
        return getFaceFileDir() + getTempFaceFileName();
    }

    /**
     * 将byte数组写入文件
     *
     * @param bys 数据
     * @param toFile 文件路径
     */
    private static File saveDataToFile(byte[] bys, String toFile) {
        // Stays null when there are no bytes, which is what callers then receive.
        File file = null;
        if (bys != null && bys.length > 0) {
            try {
                file = new File(toFile);
                // An existing file is replaced; otherwise the parent folder is used or created,
                // and if mkdirs fails, opening the stream throws and the IOException is printed
                // while the File is still returned.
                if (file.exists()) {
                    file.delete();
                    file.createNewFile();
                } else if (file.getParentFile().exists()) {
                    file.createNewFile();
                } else if (file.getParentFile().mkdirs()) {
                    file.createNewFile();
                }

                // FileOutputStream creates or truncates the file itself, so the branches above
                // mainly ensure the parent folder exists.
                FileOutputStream outputStream = new FileOutputStream(toFile);
                outputStream.write(bys);
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    public static void deleteTmpFaceFile() {
        File localFace = new File(getFullTmpFaceFilePath());
        // A missing file is ignored; File.delete just returns false.
        localFace.delete();
    }

    public static void deleteFaceFile() {
        File localFace = new File(getFullFaceFilePath());
        localFace.delete();
    }


    /**
     * 保存Bitmap到文件
     * @param bitmap 图片
     * @param filePath 文件路径
     */
    public static void saveBitmapToFile(Bitmap bitmap, String filePath) {
        // Does not create parent folders, so the target folder must already exist; failures are
        // printed, not thrown.
        File file = new File(filePath);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            // JPEG at quality 80 out of 100, whatever extension the path has.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
