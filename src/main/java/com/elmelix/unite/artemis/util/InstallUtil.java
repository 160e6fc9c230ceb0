package com.elmelix.unite.artemis.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.elmelix.base.AppContext;
import com.elmelix.unite.comcourier.ui.dialog.TipsDialog;
import com.elmelix.util.toast.R;
import com.elmelix.util.toast.ToastUtil;
import com.elmelix.util.toast.TopActivityStorage;

import java.io.File;

/**
 * 安装包安装工具
 */
public class InstallUtil {
    /**
     * Request code the Activity's onActivityResult receives after the unknown-sources settings
     * screen returns.
     */
    public static int UNKNOWN_CODE = 2018;
    private Activity mAct;
    private String mPath;

    public InstallUtil(Activity mAct) {
        this.mAct = mAct;
    }

    public void setPath(String mPath) {
        this.mPath = mPath;
    }

    /**
     * mPath must be supplied here or through setPath before install is called.
     */
    public InstallUtil(Activity mAct, String mPath) {
        this.mAct = mAct;
        this.mPath = mPath;
    }

    public void install(boolean mIsProxy, boolean isDissmiss) {
        if ((TextUtils.isEmpty(mPath))) {
            return;
        }
        // The file's existence is checked only on the proxy route; the direct routes pass the path
        // on as is.
        if (mIsProxy && DeviceUtils.installValidDevice() && new File(mPath).exists()) {
            sendBroadcast2AppStore(mPath);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startInstallO(isDissmiss);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                startInstallN();
            } else {
                startInstall();
            }
        }
    }

    private void startInstall() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file://" + mPath),
                "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mAct.startActivity(intent);
    }

    private void startInstallN() {
        try {
            // FileProvider needs this authority to match a provider declared in the app manifest,
            // and throws if the file lies outside its configured paths; the catch turns that into
            // a toast.
            Uri apkUri = FileProvider.getUriForFile(mAct, "com.elmelix.next.hmt.apkprovider", new File(mPath));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Without this read grant the installer could not open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            mAct.startActivity(intent);

        } catch (Exception e) {
            ToastUtil.showShort(R.string.toast_load_install_apk_file_fail);
            Log.v("InstallApk", "e:::" + e.getLocalizedMessage());
        }
    }

    /**
     * Android 8.0 及以上需先获得安装未知来源应用的权限
     */
    private void startInstallO(boolean isDissmiss) {
        // On API 26+ this tells whether the app may launch package installs.
        boolean isGranted = mAct.getPackageManager().canRequestPackageInstalls();
        if (isGranted) {
            startInstallN();
        } else {
            // With isDissmiss true a cancelable two-button TipsDialog is shown on the current top
            // activity; otherwise a non-cancelable AlertDialog with only a confirm button is shown
            // on mAct.
            if (isDissmiss) {
                Activity topActivity = TopActivityStorage.getInstance().getTopActivity();
                TipsDialog tipsDialog = new TipsDialog.Builder(topActivity).setTitle("温馨提示")
                        .setMessage("安装应用需要打开未知来源权限，请去设置中开启权限。")
                        .setLeftDescripter("取消").setRightDescripter("确定").create();
                tipsDialog.setClickListener(new TipsDialog.ClickListener() {
                    @Override
                    public void leftClick() {
                        tipsDialog.dismiss();
                    }

                    @Override
                    public void rightClick() {
                        tipsDialog.dismiss();
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                        // The result goes to mAct even when the dialog was shown on another top
                        // activity.
                        mAct.startActivityForResult(intent, UNKNOWN_CODE);
                    }
                });
                tipsDialog.show();
            } else {
                //没有权限就弹出未知来源权限
                new AlertDialog.Builder(mAct).setCancelable(false)
                        .setTitle("安装应用需要打开未知来源权限，请去设置中开启权限")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //开启跳转设置界面
                                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                                mAct.startActivityForResult(intent, UNKNOWN_CODE);
                            }
                        }).show();
            }
        }
    }

    /**
     * 交由应用商店安装
     */
    public void sendBroadcast2AppStore(String path) {
        // Hands the install to the app store through a broadcast carrying package name, an empty
        // version name and the file path.
        Intent it = new Intent();
        it.setAction("com.sf.appstore.INSTALL_PROXY");
        it.putExtra("packageName", "com.elmelix.next");
        it.putExtra("versionName", "");
        it.putExtra("filePath", path);
        AppContext.getAppContext().sendBroadcast(it);
    }
}
