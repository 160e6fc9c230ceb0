/*
 * Finds and zips log files on external storage. Paths take the form external-root/package/log for
 * plain logs and external-root/package/tracelog for zips, and each lookup creates the folder if
 * needed. zipLogFile turns one "loc" log into a single-entry zip named after the saved username,
 * and it records both paths in static fields that getZipName and getLogName return. The listing
 * methods return the tracelog files and the CommUtil log folder minus today's files. The zip steps
 * are synchronized on the class.
 */
package com.sf.lbs.sflocation.util;

import android.content.Context;
import android.os.Environment;

import com.sf.lbs.api.util.CommUtil;
import com.sf.lbs.api.util.SharedPreferencesUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ClientLogUploader {
    /**
     * Empty until the first zip; each later zip overwrites these values.
     */
    private static String sZipName = "";
    private static String sLogName = "";
    private static final String TAG = "UploadCrashLog";
    /**
     * Selects the folder name in getLogPath: tracelog for the trace type, log for the normal type.
     */
    private static final int LOG_TYPE_TRACE = 1;
    private static final int LOG_TYPE_NORMAL = 2;



    public static String getZipName() {
        return sZipName;
    }

    public static String getLogName() {
        return sLogName;
    }


    /**
     * Names without "loc" are ignored and leave both fields unchanged. sLogName is set before
     * zipping, so it changes even when zipping fails.
     */
    public synchronized static void zipLogFile(String fileName) {
        try {
            if (fileName.contains("loc")) {
                sLogName = getLogPath(SfAppTraceSDK.application, LOG_TYPE_NORMAL) + "/" + fileName;
                saveLogZipLog(fileName);
            }
        } catch (Exception e) {
            CommUtil.d(SfAppTraceSDK.application, TAG, "异常-zipLogFile："+CommUtil.getStackTrace(e));
        }
    }

    public static List<File> getAllFileInTraceLog() {

        List<File> fileList = new ArrayList<>();
        String folderPath = getLogPath(SfAppTraceSDK.application, LOG_TYPE_TRACE);
        File folder = new File(folderPath);
        // list() returns null for a path that is not a readable directory, which leaves the result
        // empty.
        if (folder.exists() && folder.list() != null) {
            String[] allFiles = folder.list();
            for (String filePath : allFiles) {
                fileList.add(new File(folder, filePath));
            }
        }
        return fileList;
    }

    private synchronized static void saveLogZipLog(String fileName) {
        // For example, username u1 and file loc1.txt give tracelog/u1_loc1.zip. A name with no dot
        // makes lastIndexOf return -1, and substring then throws, which zipLogFile catches.
        sZipName = getLogPath(SfAppTraceSDK.application, LOG_TYPE_TRACE) + "/" + SharedPreferencesUtil.getInstance(SfAppTraceSDK.application).getString("username")
                + "_" + fileName.substring(0, fileName.lastIndexOf(".")) + ".zip";
        zipFile(getLogPath(SfAppTraceSDK.application, LOG_TYPE_NORMAL) + "/" + fileName, sZipName);
    }

    /**
     * Returns an empty string when CommUtil throws, so the caller's File has an empty path.
     */
    private static String getNormalLogPath() {
        String logPath = "";
        try {
            logPath = CommUtil.getLogPath(SfAppTraceSDK.application);
        } catch (Exception e) {
            CommUtil.d(SfAppTraceSDK.application, TAG, "异常-getNormalLogPath："+CommUtil.getStackTrace(e));
        }
        return logPath;
    }

    /**
     * 获取当前Normal日志文件目录下所有日志文件（当天的除外）并创建为File对象
     */
    public static List<File> getAllNormalLogs() {

        List<File> fileList = new ArrayList<>();
        try {
            String logPath = getNormalLogPath();

            File logFile = new File(logPath);
            String[] list = logFile.list();
            // Returns empty if the path is not a directory or cannot be listed.
            if (!logFile.isDirectory() || list == null) {
                return fileList;
            }
            if (logFile.isDirectory() && list.length > 0) {
                for (String file_name : list) {
                    // Skips any file whose name contains today's normal-log date string.
                    if (!file_name.contains(CommUtil.dateToNormalLogFileNameStr(new Date()))) {
                        fileList.add(new File(logFile, file_name));
                    }
                }
            }
        } catch (Exception e) {
            CommUtil.d(SfAppTraceSDK.application, TAG, "异常-getAllNormalLogs："+CommUtil.getStackTrace(e));
        }
        return fileList;
    }


    /**
     * If type matches neither constant, the path ends with a separator. A failed mkdirs is only
     * logged, and the path is still returned.
     */
    private static String getLogPath(Context context, int type) {
        StringBuilder path = new StringBuilder();

        path.append(getSDPath());
        path.append(File.separator);
        path.append(context.getPackageName());
        path.append(File.separator);
        if (type == LOG_TYPE_TRACE) {
            path.append("tracelog");
        }
        if (type == LOG_TYPE_NORMAL) {
            path.append("log");
        }
        File file = new File(path.toString());
        if (!file.exists() && !file.mkdirs()) {
            CommUtil.d(context, TAG, "Create file failed, file path: " + file.toString());
        }
        return path.toString();
    }

    private static String getSDPath() {

        File sdDile = null;
        // When storage is not mounted, the result is empty, so the paths become root-relative,
        // such as /package/log.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDile = Environment.getExternalStorageDirectory();
        }
        if (sdDile == null) {
            return "";
        } else {
            return sdDile.toString();
        }
    }

    private static void zipFile(String filepath, String zipFilePath) {

        try {

            File zipFile = new File(zipFilePath);
            // An existing zip is left untouched, so re-zipping the same log does not refresh it.
            if (zipFile.exists()) {
                return;
            }
            File logFile = new File(filepath);
            if (logFile.exists()) {
                zipFile =  new File(zipFilePath);
                InputStream fis = new FileInputStream(logFile);
                ZipOutputStream zipOut = new ZipOutputStream(new FileOutputStream(zipFile));
                zipOut.putNextEntry(new ZipEntry(logFile.getName()));
                byte[] buffer = new byte[1024 * 4];
                int readCount = 0;
                // read returns -1 at end of stream, which ends the copy.
                while ((readCount = fis.read(buffer)) > 0) {
                    zipOut.write(buffer, 0, readCount);
                }
                fis.close();
                zipOut.close();
            }
        } catch (Exception e) {
            CommUtil.d(SfAppTraceSDK.application, TAG, "异常-zipFile："+CommUtil.getStackTrace(e));
        }
    }
}
