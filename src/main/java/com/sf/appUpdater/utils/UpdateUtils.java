/*
 * Verifies downloaded APKs by MD5, clears the external cache and starts package installation. From
 * Android 8.0 on, install checks whether the app may install packages. If it may not, install
 * saves the APK path in SharedPreferencesManager and opens the unknown-sources settings screen for
 * a result. installAfterGranted later reads that saved path and either installs or shows a toast,
 * depending on the user's choice. installApk builds the installer intent, using a FileProvider
 * content URI from Android 7.0 on and a plain file URI before that.
 */
package com.sf.appUpdater.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.sf.appUpdater.common.SharedPreferencesManager;

import java.io.File;

public class UpdateUtils {
    public static boolean isLocalExist(String path, String md5) {
        return isFileValid(new File(path), md5);
    }

    public static boolean isLocalExist(File apkFile, String md5) {
        return isFileValid(apkFile, md5);
    }

    public static boolean isFileValid(File apkFile, String md5) {
        // A null or missing file, or a null or empty expected hash, counts as invalid without any
        // hashing.
        if (apkFile == null || (!apkFile.exists()) || md5 == null || md5.length() == 0) {
            return false;
        }
        try {
            String localFileMd5 = CryptoUtils.md5(apkFile);
            // Case-insensitive, so upper- and lower-case hex forms of the same hash match.
            return localFileMd5.equalsIgnoreCase(md5);
        } catch (Exception ex) {
            // Any failure while hashing is printed and reported as invalid.
            ex.printStackTrace();
        }
        return false;
    }

    public static void clean(Context context) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir != null) {
            // deleteFiles removes the files inside while leaving the folders in place.
            FileUtils.deleteFiles(cacheDir);
        }
    }

    public static void installAfterGranted(boolean isAllow, Context context) {
        File file;
        final SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        String apkPath = sharedPreferencesManager.getApkPath();
        // With no saved path there is no file to install, so the user is pointed to a browser
        // download instead.
        if (TextUtils.isEmpty(apkPath)) {
            ToastUtils.showShort(context, "安装失败,请点击浏览器下载安装");
            return;
        }
        file = new File(apkPath);
        if (isAllow) {
            MainLogUtils.e("INSTALL", "用户同意安装未知来源应用权限");
            // Proceeds only for an existing non-empty file; otherwise nothing happens and no
            // message is shown.
            if (context != null && file.exists() && file.length() > 0) {
                install(context, file, false);
            }


        } else {
            MainLogUtils.e("INSTALL", "用户拒绝安装未知来源应用权限");
            ToastUtils.showShort(context, "安装失败，请同意安装未知应用");
        }

    }

    /**
     * 安装 APK 入口，如果系统是 8.0 跳转到未知应用安装界面
     *
     * @param context
     * @param apkFile
     * @param finishTask
     */
    public static void install(Context context, File apkFile, boolean finishTask) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PackageManager packageManager = context.getPackageManager();
            // This call exists only from API 26, which the enclosing version check guarantees.
            boolean b = packageManager.canRequestPackageInstalls();
            if (b) {
                MainLogUtils.e("INSTALL", "UpdateUtils-已经获得权限");
                installApk(context, apkFile, finishTask);
            } else {

                final SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
                // The path is saved before leaving for settings so that installAfterGranted can
                // find the file after the user returns.
                sharedPreferencesManager.setApkPath(apkFile.getAbsolutePath());
                MainLogUtils.e("INSTALL", "UpdateUtils-未获得权限,context=" + context.getClass().getName());
                //注意这个是8.0新API
                Uri packageURI = Uri.parse("package:" + context.getPackageName());
                // Request code 10010 identifies this settings result, and the context must be an
                // Activity for the cast below to succeed.
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                ((Activity) context).startActivityForResult(intent, 10010);


            }
        } else {
            installApk(context, apkFile, finishTask);
        }
    }

    private static void installApk(Context context, File apkFile, boolean finishTask) {
        //兼容7.0，FileProvider 答应需要，且满足（N）>=24才能用
        if (!apkFile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        Uri apkUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 通过FileProvider创建一个content类型的Uri
            apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".updateprovider", apkFile);
            // From API 24 a content URI from the FileProvider registered under packageName +
            // .updateprovider is passed, with a read grant, instead of a file path.
            intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            intent.setData(apkUri);
            //给目标应用一个临时授权，FLAG_GRANT_READ_URI_PERMISSION 读取权限，FLAG_GRANT_WRITE_URI_PERMISSION 写入权限
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // NEW_TASK lets the installer start from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            // Before API 24 the file URI is passed directly, with the APK MIME type.
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }
}
