/*
 * Checks whether the device can use an NFC payment app, and when the app is missing offers to
 * install it from a saved APK or to download it. checkPhoneNfcInstall runs its checks in a fixed
 * order (device support, NFC state, app installed) and returns a status string. On the last two
 * failures it also shows a dialog on the top Activity. checkNFCStatus writes the shared nfcState
 * field, which checkPhoneNfcInstall reads right after. downloadNewApk reports download progress
 * through an Observable and saves to the same file path that the install dialog checks.
 */
package com.elmelix.unite.digitalplatform.rim.module.utils;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Environment;
import android.util.Log;

import com.sf.download.DownLoadFileWrapper;
import com.sf.download.net.NdError;
import com.sf.download.net.NdListener;
import com.elmelix.base.AppContext;
import com.elmelix.unite.artemis.util.DeviceUtils;
import com.elmelix.unite.artemis.util.InstallUtil;
import com.elmelix.unite.comcourier.ui.dialog.TipsDialog;
import com.elmelix.unite.comcourier.util.ApplicationUtils;
import com.elmelix.unite.comuser.utils.UserLogUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.widget.dialog.ThridAppDownloadDialog;
import com.elmelix.unite.generaldir.GeneralDirManager;
import com.elmelix.util.toast.TopActivityStorage;

import io.reactivex.Observable;

import java.io.File;

/**
 * 钱方八达通工具类
 */

public class QfOctopusManager {

    /**
     * The three possible values of nfcState; only NFC_ENABLE lets the install check run.
     */
    private static final int NON_NFC = 0; //设备不包含NFC
    private static final int NFC_ENABLE = 1; //设备支持NFC，且已经开启.
    private static final int NFC_DISABLE = 2; //设备支持NFC，但尚未开启。
    /**
     * Ends with a slash so that saveFileDir + apkSaveName forms the full APK path used by both the
     * download and the install branch.
     */
    public static final String saveFileDir = Environment.getExternalStorageDirectory()+"/express/thridApp/";
    public static final String apkSaveName = "OctopusFramework.apk";

    private static String downloadUrl= "http://update.example/apk/OctopusFramework_v1.0.20-app-androidNfc-sdk-release.apk";

    /**
     * Starts as NON_NFC and holds a real reading only after checkNFCStatus has run; it is shared
     * by all callers because there is a single manager.
     */
    private int nfcState = NON_NFC;

    /**
     * Holder class: the JVM creates the one manager the first time getInstance touches SingleHelp,
     * and only then.
     */
    private static class SingleHelp {
        private static QfOctopusManager manager = new QfOctopusManager();
    }

    private QfOctopusManager() {

    }

    public static QfOctopusManager getInstance() {
        return SingleHelp.manager;
    }


    /**
     * Returns "ok" only when DeviceUtils.validDevice passes, NFC is on and the app package is
     * installed, and otherwise returns one of three error codes, checked in that order, so a
     * device that fails the first check never sees a dialog.
     */
    public  String checkPhoneNfcInstall() {
        if(!DeviceUtils.validDevice()){
            return "error_request_device_no_support";
        }else{
            // Reads the adapter again on every call, so a user who has just turned NFC on in
            // settings passes on the next check.
            checkNFCStatus();
            Log.d("TAG-TEST", "checkPhoneNfc: " + nfcState);
            // No NFC hardware and NFC switched off both end up here, and both get the settings
            // prompt.
            if (nfcState!=NFC_ENABLE){
                showOpenNfcSetting();
                return "error_request_no_nfc";
            }else{
                if(isInstalled()){
                    return "ok";
                }else{
                   return  "error_request_no_install";
                }
            }
        }

    }

    /**
     * Needs a live top Activity, both to build the dialog and to open the system settings screen
     * from the right button.
     */
    private void showOpenNfcSetting(){
        Activity  topActivity = TopActivityStorage.getInstance().getTopActivity();
        TipsDialog tipsDialog = new TipsDialog.Builder(topActivity)
                .setTitle(topActivity.getResources().getString(R.string.courier_main_home_user_safety_title))
                .setMessage("你未开启NFC支付,请前往\"设置>更多>NFC\"开启")
                .setLeftDescripter("暂不设置")
                .setRightDescripter("前往设置").create();
        tipsDialog.setClickListener(new TipsDialog.ClickListener() {
            @Override
            public void leftClick() {
                tipsDialog.dismiss();
            }

            @Override
            public void rightClick() {
                tipsDialog.dismiss();
                // The action string of Settings.ACTION_NFC_SETTINGS, started from the top
                // Activity.
                Intent intent = new Intent("android.settings.NFC_SETTINGS");
                topActivity.startActivity(intent);
            }
        });
        tipsDialog.show();
    }

    /**
     * 检测手机是否安装钱方八达通应用
     */
    private boolean isInstalled() {
        // Checked on each call and not cached; a false result also shows the install prompt.
        boolean installed = ApplicationUtils.isInstalled(AppContext.getAppContext(), "com.octopuscards.octopusframework");
        if(!installed){
            showInstallTipsDLg(); //显示安装应用提示框
        }
        return installed;
    }

    private void showInstallTipsDLg(){

        Activity  topActivity = TopActivityStorage.getInstance().getTopActivity();
        TipsDialog tipsDialog = new TipsDialog.Builder(topActivity)
                .setTitle(topActivity.getResources().getString(R.string.courier_main_home_user_safety_title))
                .setMessage(topActivity.getResources().getString(R.string.text_octopus_app_install_tips))
                .setLeftDescripter(topActivity.getResources().getString(R.string.text_not_install))
                .setRightDescripter(topActivity.getResources().getString(R.string.text_install_now)).create();
        tipsDialog.setClickListener(new TipsDialog.ClickListener() {
            @Override
            public void leftClick() {
                tipsDialog.dismiss();
            }

            @Override
            public void rightClick() {
                tipsDialog.dismiss();
                File file = new File(saveFileDir + apkSaveName);
                // A file that exists with non-zero length counts as a finished earlier download
                // and is installed directly; otherwise the download dialog is shown.
                if (file.exists() && file.isFile() && file.length() > 0) {
                    InstallUtil installUtil = new InstallUtil(topActivity);
                    installUtil.setPath(saveFileDir + apkSaveName);
                    installUtil.install(false, true);
                }else{
                    ThridAppDownloadDialog dialog = new ThridAppDownloadDialog(topActivity);
                    dialog.show();
                }
            }
        });
        tipsDialog.show();
    }

    /***
     check NFC status
     @Return the NFC status
     */
    private int checkNFCStatus() {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(AppContext.getAppContext());
        if (adapter != null) { // device has NFC module
            if (adapter.isEnabled()) {
                this.nfcState = NFC_ENABLE; // NFC enabled
            } else {
                this.nfcState = NFC_DISABLE; // NFC disabled
            }
        } else {
            this.nfcState = NON_NFC; // device has no NFC module
        }
        return this.nfcState;
    }


    public Observable<Integer> downloadNewApk() {
        return Observable.create(emitter -> {
            // Observable.create is cold, so every subscription runs this block again: it calls
            // GeneralDirManager.deleteUpdateApk on the save directory and then starts its own
            // download.
            GeneralDirManager.deleteUpdateApk(saveFileDir);

            DownLoadFileWrapper.getInstance(AppContext.getAppContext())
                    .downLoadFile(downloadUrl,saveFileDir,apkSaveName,
                            new NdListener() {

                                // Last percentage sent, kept per listener; it starts at 0, so 0%
                                // is never sent.
                                private int progress;

                                @Override
                                public void onSuccess(Object response) {
                                    emitter.onComplete();
                                }

                                @Override
                                public void onError(NdError error) {
                                    UserLogUtils.d("%s", "downloadNewApk:::onError:::error:" + error.getLocalizedMessage());
                                    error.printStackTrace();
                                    emitter.onError(new Exception(error));
                                }

                                @Override
                                public void onCancel() {
                                    UserLogUtils.d("%s", "downloadNewApk:::onCancel");
                                    // A cancel reaches subscribers through onError as a plain
                                    // Exception, not as a completion.
                                    emitter.onError(new Exception());
                                }

                                @Override
                                public void onProgressChange(long fileSize, long downloadedSize) {
                                    // Sends a value only when the whole percentage goes up: with
                                    // fileSize 2000, 500 bytes gives 25 and is sent, 510 bytes
                                    // still gives 25 and is dropped, and 520 bytes gives 26.
                                    int newProgress = (int) (downloadedSize * 100.0 / fileSize);
                                    if (newProgress > progress) {
                                        progress = newProgress;
                                        emitter.onNext(progress);
                                    }
                                }
                            });
        });
    }

}
