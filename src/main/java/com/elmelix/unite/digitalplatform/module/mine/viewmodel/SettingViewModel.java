/*
 * Backs the settings screen. The logout button posts an event bundle carrying ACTION_LOGOUT for
 * the view to act on. uploadLog sends logs tagged "Mine" and toasts once the upload succeeds.
 */
package com.elmelix.unite.digitalplatform.module.mine.viewmodel;

import android.os.Bundle;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.artemis.util.DateUtils;
import com.elmelix.unite.feedback.utils.UploadLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SettingViewModel extends BaseViewModel {
    /**
     * Value stored under "keyAction" in the logout event; the observer matches on this constant.
     */
    public static final String ACTION_LOGOUT = "actionLogout";

    public BindingCommand btnLogoutOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", ACTION_LOGOUT);
            postEvent(bundle);
        }
    });


    public void uploadLog() {
        // The window starts at the time DateUtils returns for argument 1 and ends at the current
        // moment.
        long startTime = DateUtils.getCurZeroBeforeDataTimeMillise(1);
        long endTime = System.currentTimeMillis();
        // The upload runs on the IO scheduler and results arrive on the main thread; only the
        // success path is handled here, with a toast.
        UploadLog.uploadLog(startTime, endTime, "Mine").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        s -> showToast.postValue("上传日志成功")
                );
    }
}
