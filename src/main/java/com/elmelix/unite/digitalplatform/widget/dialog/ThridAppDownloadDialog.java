/*
 * Downloads a new APK and shows its progress, then hands the file to InstallUtil and closes once
 * the download completes. onCreate prepares the installer against the current top activity and
 * builds the window. It then subscribes to QfOctopusManager's download stream, which runs on an IO
 * thread and delivers results on the main thread. Failures only show a toast.
 */
package com.elmelix.unite.digitalplatform.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.elmelix.unite.artemis.util.InstallUtil;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.rim.module.utils.QfOctopusManager;
import com.elmelix.util.toast.ToastUtil;
import com.elmelix.util.toast.TopActivityStorage;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows download progress for the framework APK and starts the install once the download
 * completes.
 */
public class ThridAppDownloadDialog extends Dialog {

    public ThridAppDownloadDialog(Context context, int theme) {
        super(context, R.style.Dialog);
    }

    public ThridAppDownloadDialog(Context context) {
        this(context, R.style.Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity on top when the dialog is created backs both the installer and the failure
        // toast's string lookup.
        Activity topActivity = TopActivityStorage.getInstance().getTopActivity();
        InstallUtil mInstall = new InstallUtil(topActivity);
        // The install target is a fixed file name under QfOctopusManager.saveFileDir, which must
        // match where downloadNewApk writes.
        mInstall.setPath(QfOctopusManager.saveFileDir + "OctopusFramework.apk");

        setContentView(R.layout.dialog_app_download);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //定义宽度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //定义dialog显示的位置
        dialogWindow.setGravity(Gravity.CENTER);
        getWindow().setAttributes(lp);
        // Unlike the other dialogs here, this one can be closed with back or an outside touch.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        findViewById(R.id.left_click_gray).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        final ProgressBar progress = (ProgressBar) findViewById(R.id.pb_update_app_progress);

        // Work runs on the IO scheduler while every callback is observed on the main thread, so
        // the ProgressBar is only touched there.
        QfOctopusManager.getInstance().downloadNewApk()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Each emitted value is applied directly as the bar's progress, and the
                        // first value also makes the bar visible.
                        progress.setVisibility(View.VISIBLE);
                        progress.setProgress(integer);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only shows a toast; the dialog stays open and no install is
                        // attempted.
                        ToastUtil.showShort(topActivity.getResources().getString(R.string.text_download_fail));
                    }

                    @Override
                    public void onComplete() {
                        // Installs only once the download has completed.
                        mInstall.install(false, true);
                        // The dialog is dismissed only after install has been called.
                        dismiss();
                    }
                });
    }
}
