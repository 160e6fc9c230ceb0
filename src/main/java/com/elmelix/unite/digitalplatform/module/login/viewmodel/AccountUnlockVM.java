/*
 * Backs the account-unlock screen. textChanged turns each edit of the reason text into a
 * remaining-character count and an enabled state for the submit button. unlockAccount sends the
 * employee number and the reason to LoginBiz, showing loading while the request runs. On success
 * it posts an "actionBack" event to leave the screen; on failure it shows the server's message.
 */
package com.elmelix.unite.digitalplatform.module.login.viewmodel;

import android.os.Bundle;
import android.text.Editable;

import androidx.databinding.ObservableField;

import com.elmelix.unite.arch.LiveDataBus;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.business.base.net.ConvertObserver;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.login.api.LoginBiz;

import io.reactivex.disposables.Disposable;

public class AccountUnlockVM extends BaseViewModel {

    /**
     * 解锁按钮状态
     */
    public ObservableField<Boolean> btnClickable = new ObservableField<>(false);

    /**
     * 剩余字数统计
     */
    public TextObservableField reasonCount = new TextObservableField("200");


    /**
     * The button turns on at 20 characters; the counter is 200 minus the length. For example, 35
     * characters give "165" and an enabled button. The count is not clamped, so more than 200
     * characters give a negative number.
     */
    public void textChanged(Editable s) {

        if (s != null && s.length() > 0) {
            btnClickable.set(s.length() >= 20);
            reasonCount.set(200 - s.length() + "");
        } else {
            reasonCount.set("200");
            btnClickable.set(false);
        }
    }

    public void unlockAccount(String empNumber, String reason) {
        //1.显示loading
        LiveDataBus.postLoadingDialog(this, ResUtil.getString(R.string.text_pls_waiting));

        LoginBiz.unlockAccount(empNumber, reason).subscribe(new ConvertObserver<String>() {

            @Override
            public void onSubscribe(Disposable d) {
                // Registers the subscription with the base view model, so it is tracked along with
                // the view model's other subscriptions.
                addSubscribe(d);
            }

            @Override
            public void onSuccess(String s) {
                //隐藏loading
                LiveDataBus.postLoadingDialog(AccountUnlockVM.this, "");
                // Loading is cleared before the toast on success and on error, so the dialog
                // closes either way.
                showToast.postValue(ResUtil.getString(com.elmelix.util.toast.R.string.toast_user_account_blocked_apply_reason_success));

                Bundle bundle = new Bundle();
                // The hosting page reads "keyAction"/"actionBack" to go back after a successful
                // request.
                bundle.putString("keyAction", "actionBack");
                postEvent(bundle);
            }


            @Override
            public void onError(AppDataException exception) {
                LiveDataBus.postLoadingDialog(AccountUnlockVM.this, "");
                showToast.postValue(exception.getErrMsg());
            }
        });
    }
}
