/*
 * Shows an app-update dialog that moves through four views: the initial prompt, download progress,
 * download failure with retry, and download success with install. Clicking update or retry starts
 * downLoadApk; its progress stream drives the progress view, and completion or an error switches
 * to the success or failure view. currDialogDisplayStatus records the last result so that
 * onWindowFocusChanged can redraw it. On success, autoInstallApkProxy may pass the APK path to the
 * UpdateAppListener with isProxy true and start a countdown that keeps the install button
 * disabled; the manual install button passes isProxy false. dismiss drops the listener and stops
 * the countdown.
 */
package com.elmelix.unite.digitalplatform.widget.dialog;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.unite.artemis.util.DeviceUtils;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.business.utils.SchedulerHelper;
import com.elmelix.unite.comcourier.util.ApplicationUtils;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.comuser.utils.OPSConfigUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.generaldir.GeneralDirManager;
import com.elmelix.update.UploadSdkBean;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class NewUpdateAppDialog extends Dialog implements View.OnClickListener {
    /**
     * 代理安装成功广播
     */
    public static final String ACTION_MANAGE_APP_INSTALL_PROXY_SUCCESS = "com.sf.appstore.INSTALL_PROXY_SUCCESS";
    private boolean proxySuccess;

    /**
     * Minimum installed version of the store package checked in autoInstallApkProxy; below 15070
     * the automatic install is skipped entirely.
     */
    private static final int APPSTORE = 15070;
    private UpdateAppListener mUpdateCompleteListener;
    private UploadSdkBean uploadSdkBean;
    private TextView tvTitle;
    private TextView tvDescription;
    private TextView tvUpdateApp;

    private TextView tvDelayToUpgrade;
    private TextView tvRetryUpdateApp;
    private TextView tvInstallApk;
    private TextView tvDelayToRetryUpgrade;


    private ProgressBar mUpdateAppProgress;

    /**
     * Countdown length in seconds; timer emits 31 ticks (0 to 30), so the button label counts from
     * 30 down to 0.
     */
    private int COUNTDOWN_TIME = 30;


    /**
     * Starts true and goes false when the countdown completes or the install button is pressed. It
     * is passed to the listener as isProxy and also gates the automatic path, so proxy install
     * runs at most until one of those happens.
     */
    private boolean mIsProxy = true;


    /**
     * Written only by the failure and success views; the initial and progress views leave it
     * unchanged, and onWindowFocusChanged reads it.
     */
    private int currDialogDisplayStatus = DIALOG_DISPLAY_INIT_STATUS;
    private static final int DIALOG_DISPLAY_INIT_STATUS = 0;//开始下载状态
    private static final int DIALOG_DISPLAY_SUCCESS_STATUS = 1;//下载成功状态
    private static final int DIALOG_DISPLAY_FAILURE_STATUS = 2;//下载失败状态


    public NewUpdateAppDialog(Context context, UploadSdkBean uploadSdkBean) {
        super(context);
        setUploadSdkBean(uploadSdkBean);
    }

    /**
     * Upgrade notes (flag true) are start-aligned, while short status messages are centred. The
     * cast requires tvDescription's parent in the layout to be a LinearLayout.
     */
    private void setTextAndGravity(String descriptionText, boolean isUpgradeTipTips) {
        tvDescription.setText(descriptionText);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvDescription
                .getLayoutParams();
        if (isUpgradeTipTips) {//更新升级提示文案
            layoutParams.gravity = Gravity.START;
        } else {//下载提示文案
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        }
        tvDescription.setLayoutParams(layoutParams);

    }


    /**
     * Called on every window attach. A forced update makes the dialog ignore back presses and
     * outside touches and hides the later button, so the only choice left is to update.
     */
    public void showInitView() {
        setCancelable(!uploadSdkBean.isForceUpdate());
        setCanceledOnTouchOutside(!uploadSdkBean.isForceUpdate());

        tvTitle.setText(R.string.update_app_title);
        tvUpdateApp.setText(R.string.update_app_confirm);
        tvDelayToUpgrade.setText(R.string.courier_main_delay_to_upgrade);
        setTextAndGravity(
                getContext().getString(R.string.couriermain_update_app_description,
                        uploadSdkBean.getUpdateDescription()), true);

        tvUpdateApp.setVisibility(View.VISIBLE);
        if (!uploadSdkBean.isForceUpdate()) {
            tvDelayToUpgrade.setVisibility(View.VISIBLE);
        } else {
            tvDelayToUpgrade.setVisibility(View.GONE);
        }
        mUpdateAppProgress.setVisibility(View.GONE);
        tvDelayToRetryUpgrade.setVisibility(View.GONE);
        tvRetryUpdateApp.setVisibility(View.GONE);
        tvInstallApk.setVisibility(View.GONE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Redraws the view only when focus returns, for example after an installer screen closes.
        if (hasFocus) {
            if (DIALOG_DISPLAY_SUCCESS_STATUS == currDialogDisplayStatus) {
                // The success view is redrawn only while no countdown disposable exists, so
                // regaining focus does not start a second proxy install and countdown once timer()
                // has run.
                if (mDisposable == null) {
                    showDownLoadSuccessView();
                }
            } else if (DIALOG_DISPLAY_FAILURE_STATUS == currDialogDisplayStatus) {
                showDownLoadFailedView();
            }
        }
    }

    /**
     * The maximum is 100, so newProgress is a percentage: 45 fills the bar to 45 percent. All
     * buttons are hidden so that a second download cannot be started while one is running.
     */
    public void showUpdatingView(int newProgress) {
        mUpdateAppProgress.setMax(100);
        mUpdateAppProgress.setProgress(newProgress);
        mUpdateAppProgress.setVisibility(View.VISIBLE);

        setTextAndGravity(ResUtil.getString(R.string.downloadconfigutils_downloading), false);
        tvDelayToUpgrade.setVisibility(View.GONE);
        tvDelayToRetryUpgrade.setVisibility(View.GONE);
        tvUpdateApp.setVisibility(View.GONE);
        tvRetryUpdateApp.setVisibility(View.GONE);
        tvInstallApk.setVisibility(View.GONE);
    }

    /**
     * Retry is always offered. Retry-later is offered only for optional updates. The status is
     * stored so that a focus change restores this view.
     */
    public void showDownLoadFailedView() {

        setTextAndGravity(ResUtil.getString(R.string.courier_main_update_failed_tip), false);

        tvRetryUpdateApp.setVisibility(View.VISIBLE);
        if (!uploadSdkBean.isForceUpdate()) {
            tvDelayToRetryUpgrade.setVisibility(View.VISIBLE);
        } else {
            tvDelayToRetryUpgrade.setVisibility(View.GONE);
        }

        tvDelayToUpgrade.setVisibility(View.GONE);
        tvUpdateApp.setVisibility(View.GONE);
        mUpdateAppProgress.setVisibility(View.GONE);

        tvInstallApk.setVisibility(View.GONE);
        currDialogDisplayStatus = DIALOG_DISPLAY_FAILURE_STATUS;
    }

    /**
     * Forces the bar to 100 and shows the install button. The status is stored before
     * autoInstallApkProxy runs, which may then disable the button and relabel it with the
     * countdown.
     */
    public void showDownLoadSuccessView() {
        setTextAndGravity(ResUtil.getString(R.string.courier_main_download_finish_tip), false);
        mUpdateAppProgress.setMax(100);
        mUpdateAppProgress.setProgress(100);
        mUpdateAppProgress.setVisibility(View.VISIBLE);
        tvInstallApk.setVisibility(View.VISIBLE);

        tvDelayToUpgrade.setVisibility(View.GONE);
        tvUpdateApp.setVisibility(View.GONE);
        tvRetryUpdateApp.setVisibility(View.GONE);
        tvDelayToRetryUpgrade.setVisibility(View.GONE);


        currDialogDisplayStatus = DIALOG_DISPLAY_SUCCESS_STATUS;

        //开始代理
        autoInstallApkProxy();
    }

    /**
     * Receives the full APK path; dismiss clears it, after which neither install path calls back.
     */
    public void setUpdateAppListener(UpdateAppListener listener) {
        mUpdateCompleteListener = listener;
    }



    private void initView() {

    }

    /**
     * Binds the views that every show method uses, so those methods work only after the dialog has
     * been created. All five buttons route to onClick.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_plugin_ex);
        tvTitle = (TextView) findViewById(R.ViewIds.update_dialog_title);
        tvDescription = (TextView) findViewById(R.ViewIds.tv_description);
        tvUpdateApp = (TextView) findViewById(R.ViewIds.tv_update_app);

        tvRetryUpdateApp = (TextView) findViewById(R.ViewIds.tv_retry_update_app);
        tvInstallApk = (TextView) findViewById(R.ViewIds.tv_install_apk);
        tvDelayToUpgrade = (TextView) findViewById(R.ViewIds.tv_delay_to_upgrade);
        tvDelayToRetryUpgrade = (TextView) findViewById(R.ViewIds.tv_delay_to_retry_upgrade);
        mUpdateAppProgress = (ProgressBar) findViewById(R.ViewIds.pb_update_app_progress);
        tvUpdateApp.setOnClickListener(this);
        tvRetryUpdateApp.setOnClickListener(this);
        tvInstallApk.setOnClickListener(this);
        tvDelayToUpgrade.setOnClickListener(this);
        tvDelayToRetryUpgrade.setOnClickListener(this);

        // Registered here so the later-update callback runs on every dismissal path, including
        // back presses and outside taps.
        setOnDismissListener(onDismissListener);

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // The dialog is as wide as the screen minus 182 pixels, so a 1080-pixel-wide display gives
        // 898. The height follows the content.
        lp.width = dm.widthPixels - 182;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        w.setAttributes(lp);

        // Re-attaching resets the dialog to the initial prompt.
        showInitView();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.ViewIds.tv_update_app || id == R.ViewIds.tv_retry_update_app) {
            // Locks the dialog while the download runs. showUpdatingView(1) then shows the bar at
            // once, before the first progress value arrives.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            downLoadApk();
            showUpdatingView(1);
        } else if (id == R.ViewIds.tv_install_apk) {
            if (mUpdateCompleteListener != null) {
                // Marks this as a manual install, which also stops any automatic attempt that has
                // not started yet, before the path is handed to the listener.
                mIsProxy = false;
                setTextAndGravity(ResUtil.getString(R.string.courier_main_install_tip), false);
                String apkFilePath = GeneralDirManager.DOWNLOAD_FILE_PATH + uploadSdkBean
                        .getApkSaveName();
                mUpdateCompleteListener.complete(apkFilePath, mIsProxy);

                //上报
                if (DeviceUtils.installValidDevice()) {
                    //手动安装
                    SfGatherBiz.traceInstallProxyEvent(1);
                }
            }
        } else if (id == R.ViewIds.tv_delay_to_upgrade || id == R.ViewIds.tv_delay_to_retry_upgrade) {
            // dismiss triggers onDismissListener, which calls the later-update callback.
            dismiss();
        }
    }


    /**
     * 开启代理之后还隐藏安装按钮一段时间，告知用户，在开启此功能的之后只能点击稍后更新
     */
    private void autoInstallApkProxy() {
        // Three gates must pass before an automatic install: the store package is at least version
        // 15070, the "silentupgrade" config value is "1", and a listener exists while mIsProxy is
        // still true on a device accepted by installValidDevice. If any gate fails, the user
        // installs by hand with the button.
        if (ApplicationUtils.installedVersion(AppContext.getAppContext(), "com.sf.appstore")
                < APPSTORE) {
            return;
        }
        String value = getInstallProxyOps();
        if (!"1".equals(value)) {
            return;
        }
        if (mUpdateCompleteListener != null) {
            if (mIsProxy && DeviceUtils.installValidDevice()) {
                DigitalplatformLogUtils.d("####InstallProxy  proxy start");
                setTextAndGravity(
                        ResUtil.getString(R.string.courier_main_download_finish_autoinstall_tip),
                        false);
                tvInstallApk.setEnabled(false);//此时不可点击
                // timer() assigns mDisposable, which also stops onWindowFocusChanged from
                // redrawing the success view.
                timer();
                String apkFilePath = GeneralDirManager.DOWNLOAD_FILE_PATH + uploadSdkBean
                        .getApkSaveName();
                mUpdateCompleteListener.complete(apkFilePath, mIsProxy);
                //上报
                SfGatherBiz.traceInstallProxyEvent(0);
            }
        }
    }

    /**
     * Queries the config synchronously on the calling thread, which here is the main thread via
     * downLoadApk. A missing entry returns "", which fails the "1" check.
     */
    private String getInstallProxyOps() {
        DispositionMsgDto dispositionMsgDto = OPSConfigUtils.queryOpsValueForAppAndKeySync("silentupgrade");
        if (dispositionMsgDto == null) {
            return "";
        }
        return dispositionMsgDto.dispositionContent;
    }


    //**************************************************************************************
    //*********************************************代理测试*********************************
    //**************************************************************************************
    private AppstoreInstallReceiver installReceiver;

    private void checkProxy() {
        mCheckDisposa = Observable.interval(5, TimeUnit.SECONDS)
                .compose(SchedulerHelper.applyObservableScheduler())
                .subscribe(new io.reactivex.functions.Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (!proxySuccess) {
                            DigitalplatformLogUtils.d("####InstallProxy  proxy faild，走原来逻辑");
                            mIsProxy = false;
                            mDisposable.dispose();
                            mDisposable = null;
                            if (mUpdateCompleteListener != null) {
                                String apkFilePath =
                                        GeneralDirManager.DOWNLOAD_FILE_PATH + uploadSdkBean
                                                .getApkSaveName();
                                mUpdateCompleteListener.complete(apkFilePath, mIsProxy);
                            }
                        }

                    }
                });
    }


    protected class AppstoreInstallReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            final String action = intent.getAction();
            if (ACTION_MANAGE_APP_INSTALL_PROXY_SUCCESS.equals(action)) {
                DigitalplatformLogUtils.d("####InstallProxy  proxy success");
                proxySuccess = true;
            }
        }
    }

    /**
     * The countdown subscription. It is set only by timer() and cleared only by dismiss.
     */
    protected Disposable mDisposable;

    /**
     * isProxy is true on the automatic path and false on the manual install button.
     */
    public interface UpdateAppListener {
        void complete(String apkPath, boolean isProxy);
    }

    /**
     * Called once from the dismiss listener, whichever way the dialog was closed.
     */
    public interface LaterUpdateListener {
        void laterUpdate();
    }

    private LaterUpdateListener laterUpdateListener;

    protected Disposable mCheckDisposa;

    /**
     * intervalRange(0, 31, 0, 1s) emits 0 to 30, the first at once and then one per second. Each
     * tick shows the remaining seconds (30 minus the tick), so 0 shows 30 and 30 shows 0.
     * Completion re-enables the button for a manual install and shows the retry tip.
     */
    private void timer() {
        mDisposable = Flowable.intervalRange(0, COUNTDOWN_TIME + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new io.reactivex.functions.Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        tvInstallApk.setText("正在安装(" + (COUNTDOWN_TIME - aLong) + ")");

                    }
                })
                .doOnComplete(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        mIsProxy = false;
                        tvInstallApk.setEnabled(true);
                        tvInstallApk.setText("安装");
                        setTextAndGravity(ResUtil.getString(R.string.courier_main_install_failed_retry_tip), false);
                    }
                }).subscribe();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * The parent dismissal runs first and fires onDismissListener. Clearing the listener
     * afterwards means a download that finishes after closing reaches autoInstallApkProxy with no
     * listener and installs nothing. The countdown is disposed so that it no longer touches the
     * views.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (mUpdateCompleteListener != null) {
            mUpdateCompleteListener = null;
        }

        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    /**
     * 监听更新弹框消失
     */
    private DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {
        // Calls laterUpdate and then removes the listener, so it fires at most once per
        // registration even if the dialog is shown and dismissed again.
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            Log.v("AndroidTest", "onDismiess");
            if (laterUpdateListener != null) {
                laterUpdateListener.laterUpdate();
                removeLaterUpdateListener();
            }
        }
    };

    private void setUploadSdkBean(UploadSdkBean uploadSdkBean) {
        this.uploadSdkBean = uploadSdkBean;
    }


    /**
     * 下载新版本安装包，并根据进度更新界面
     */
    private void downLoadApk() {
        // Downloads on the io scheduler and delivers to the main thread, because every callback
        // updates views. Each percentage redraws progress, an error shows the failure view, and
        // completion shows the success view.
        uploadSdkBean.downloadNewApk(GeneralDirManager.DOWNLOAD_FILE_PATH)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer newPro) {
                        showUpdatingView(newPro);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showDownLoadFailedView();
                    }

                    @Override
                    public void onComplete() {
                        showDownLoadSuccessView();
                    }
                });
    }


    /**
     * Replaces any earlier listener, so only one later-update callback is kept.
     */
    public void addLaterUpdateListener(LaterUpdateListener laterUpdateListener) {
        this.laterUpdateListener = laterUpdateListener;
    }

    public void removeLaterUpdateListener() {
        laterUpdateListener = null;
    }


}
