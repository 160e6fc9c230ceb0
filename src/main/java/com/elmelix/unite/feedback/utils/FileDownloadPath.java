/*
 * Resolves, and creates on demand, the app's directories under a root folder named ROOT_NAME. The
 * root sits on external storage when it is mounted and writable, and otherwise in the app's
 * internal files dir. Two static fields cache the external and internal roots, which getRootPath
 * fills lazily. Each SubPath joins a root with its relative name and creates the directory on
 * every getPath call. The static block registers most SubPaths in mSet and adds a listener to
 * SdCardMountReceiver. On a mount change the cached roots are emptied and each registered SubPath
 * recomputes both its external and internal paths. Recursive helpers clear or list files under a
 * folder.
 */
package com.elmelix.unite.feedback.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.elmelix.base.AppContext;
import com.elmelix.unite.comui.utils.LogUtils;
import com.elmelix.unite.feedback.receive.SdCardMountReceiver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Description ：保存下载文件的路径<br>
 */
public class FileDownloadPath {

    public final static String TAG = "FileDownloadPath";
    private final static String ROOT_NAME = "couriers_hht6";
    /**
     * An empty or null value means the root is not yet resolved, and getRootPath then recomputes
     * it.
     */
    private static String mRootPath = "";
    private static String mRootPathInternal = "";
    public final static SubPath mImage = new SubPath("cache" + File.separator + "image");
    public final static SubPath mLog = new SubPath("cache" + File.separator + "log");
    public final static SubPath mApk = new SubPath("cache" + File.separator + "apk");
    public final static SubPath mFile = new SubPath("file");
    public final static SubPath mFileIDPositivePic = new SubPath("file" + File.separator + "id_positive_pic");
    public final static SubPath mFileIDOppositePic = new SubPath("file" + File.separator + "id_opposite_pic");
    public final static SubPath mFileAbnormalPic = new SubPath("file" + File.separator + "abnormal_pic");
    public final static SubPath mFileFeedbackPic = new SubPath("file" + File.separator + "feedback_pic");
    public final static SubPath mCertificatePic = new SubPath("file" + File.separator + "ceritficate_pic");
    public final static SubPath mFileElectronicSignaturePic = new SubPath("file" + File.separator + "electronic_signature_pic");
    public final static SubPath mFilWaybillPic = new SubPath("file" + File.separator + "ocr_waybill_pic");
    public final static SubPath mFileRecordOcrPhotographingTime = new SubPath("file" + File.separator + "record_ocr_photographing_time");
    public final static SubPath mActionInfo = new SubPath("action_info_file");
    /**
     * mThumb is not added to mSet, so a mount change does not refresh it. Its getPath still
     * recomputes from the current root on each call.
     */
    public final static SubPath mThumb = new SubPath("cache" + File.separator + "thumb");
    /**
     * Holds the SubPaths refreshed on a mount change. SubPath does not override equals, so only
     * the same instance is deduplicated.
     */
    private static HashSet<SubPath> mSet = new HashSet<>();
    private static SdCardMountReceiver.SdCardMountChangeListener mSdCardMountChangeListener;

    static {
        mSet.add(mImage);
        mSet.add(mLog);
        mSet.add(mApk);
        mSet.add(mFile);
        mSet.add(mFileIDPositivePic);
        mSet.add(mFileIDOppositePic);
        mSet.add(mFileAbnormalPic);
        mSet.add(mCertificatePic);
        mSet.add(mFileFeedbackPic);
        mSet.add(mFilWaybillPic);
        mSet.add(mActionInfo);
        mSet.add(mFileRecordOcrPhotographingTime);
        mSet.add(mFileElectronicSignaturePic);
        mSdCardMountChangeListener = new SdCardMountReceiver.SdCardMountChangeListener() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //清空根目录路径
                mRootPath = "";
                mRootPathInternal = "";
                // reGetPath calls getPath for both storages. This resolves the emptied roots again
                // and recreates any missing directories on the newly mounted storage.
                for (SubPath item: mSet) {
                    item.reGetPath();
                }
            }
        };
        // Registered once, when the class is first loaded.
        SdCardMountReceiver.add(mSdCardMountChangeListener);
    }

    /**
     * Lets other code add its own SubPath so it is refreshed on a mount change too.
     */
    public static void addSubPath(SubPath item) {
        mSet.add(item);
    }

    public static class SubPath {
        private String mSubPathInternal = "";
        private String mSubPath = "";
        private String subDirName = "";

        /**
         * Strips at most one leading and one trailing separator, so "/cache/log/" becomes
         * "cache/log". The root already ends with a separator, so the two join cleanly.
         */
        public SubPath(String dirname) {
            subDirName = dirname;
            if (subDirName.startsWith(File.separator)) {
                subDirName = subDirName.substring(1, subDirName.length());
            }
            if (subDirName.endsWith(File.separator)) {
                subDirName = subDirName.substring(0, subDirName.length() - 1);
            }
        }

        public String getPath() {
            return getPath(false);
        }

        /**
         * Each call rebuilds the path from the current root, creates the directory if needed, and
         * returns it with a trailing separator. The mkdirs result is not checked on the internal
         * branch.
         */
        public String getPath(boolean inNernal) {
            if (inNernal) {
                mSubPathInternal = getRootPath(true) + subDirName;
                File f = new File(mSubPathInternal);
                if (!f.exists()) {
                    f.mkdirs();
                }
                mSubPathInternal += File.separator;
                return mSubPathInternal;
            } else {
                mSubPath = getRootPath(false) + subDirName;
                File f = new File(mSubPath);
                if (!f.exists()) {
                    boolean ret = f.mkdirs();
                    LogUtils.i("create dir"+mSubPath+ret);
                }
                // The separator is appended only after the existence check, so callers can
                // concatenate a file name directly.
                mSubPath += File.separator;
                return mSubPath;
            }
        }

        /**
         * Used only by the mount listener. It refreshes the cached fields and makes sure both
         * directories exist.
         */
        private void reGetPath() {
            //清空旧数据
            mSubPath = null;
            //获取最新路径
            mSubPath = getPath(false);
            //清空旧数据
            mSubPathInternal = null;
            //获取最新路径
            mSubPathInternal = getPath(true);
        }
    }

    /**
     * 根目录命名<br>
     *
     * @return path
     */
    private static String getRootPath(boolean inInternal) {
        if (inInternal) {
            // Resolution uses the application context, so it works without a caller-supplied
            // Context.
            if (mRootPathInternal == null || mRootPathInternal.length() == 0) {
                mRootPathInternal = getStorePath(AppContext.getAppContext(), ROOT_NAME, true);
            }
            return mRootPathInternal;
        } else {
            if (mRootPath == null || mRootPath.length() == 0) {
                mRootPath = getStorePath(AppContext.getAppContext(), ROOT_NAME, false);
            }
            return mRootPath;
        }
    }

    /**
     * 工程文件路径<br>
     *
     * @param context      上下文对象
     * @param dirName      目录名称
     * @param forceInternal 是否强制使用内置存储
     * @return 返回的目录路径
     */
    public static String getStorePath(Context context, String dirName, boolean forceInternal) {
        String path = "";
        // With forceInternal, the external-storage check is skipped entirely.
        if (!forceInternal) {
            String storStatus = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(storStatus) && Environment.getExternalStorageDirectory().canWrite()) {
                path = Environment.getExternalStorageDirectory().getAbsolutePath();
            }
        }  //如果无存储卡准备好，使用内置存储
        // Falls back to internal storage when external storage is not mounted or not writable.
        if (path.length() == 0) {
            path = context.getFilesDir().getAbsolutePath();
        }
        File f = new File(path + File.separator + dirName);
        if (!f.exists()) {
            f.mkdirs();
        }
        // getAbsolutePath drops any trailing separator, so one is added back for the SubPath
        // concatenation.
        path = f.getAbsolutePath();
        if (!path.endsWith(File.separator)) {
            path = path + File.separator;
        }
        return path;
    }


    /**
     * 清除制定路径下的缓存 <br>
     *
     * @param pPath 路径
     */
    public static void clearCache(String pPath) {
        // Deletes files only, recursing into subfolders. The folder tree itself stays in place. A
        // missing path or a plain file returns without doing anything.
        File folder = new File(pPath);
        if (!folder.exists() || !folder.isDirectory()) {
            return;
        }
        File[] subFolders = folder.listFiles();
        if (subFolders != null && subFolders.length > 0) {
            for (File file : subFolders) {
                if (file == null || !file.exists()) {
                    continue;
                }
                if (file.isDirectory()) {  //如果文件是目录
                    clearCache(file.getPath());
                } else if (file.isFile()) {  //如果文件是文件，直接删除
                    file.delete();
                }

            }
        }
    }

    /**
     * 获取该路径下的所有文件,存放到ArrayList里面
     *
     * @param path 路径
     */
    public static ArrayList<String> getFiles(String path) {
        ArrayList<String> allFiles = new ArrayList<>();
        // 传入指定文件夹的路径
        File file = new File(path);
        // 获取路径下的所有文件
        File[] files = file.listFiles();
        // listFiles returns null for a non-directory or on an I/O error, which gives an empty list
        // here.
        if (files == null) {
            return allFiles;
        }
        for (File file2 : files) {
            if (file2.isFile()) {
                allFiles.add(file2.getAbsolutePath());
            } else if (!file2.getAbsolutePath().contains(".txt")) {
                allFiles.addAll(getFiles(file2.getAbsolutePath()));    // 递归遍历
            }
        }
        return allFiles;
    }

    /**
     * Same traversal and ".txt" directory rule as getFiles, but returns the File objects instead
     * of path strings.
     */
    public static ArrayList<File> getFiles1(String path) {
        ArrayList<File> allFiles = new ArrayList<>();
        // 传入指定文件夹的路径
        File file = new File(path);
        // 获取路径下的所有文件
        File[] files = file.listFiles();
        if (files == null) {
            return allFiles;
        }
        for (File file2 : files) {
            if (file2.isFile()) {
                allFiles.add(file2);
            } else if (!file2.getAbsolutePath().contains(".txt")) {
                allFiles.addAll(getFiles1(file2.getAbsolutePath()));    // 递归遍历
            }
        }
        return allFiles;
    }

}
