/*
 * Drives the screen where the user binds a new phone number with an SMS code. Two text watchers
 * copy the phone and code inputs into observable fields and recompute whether the next button is
 * enabled. The count-down button starts a 60-second timer and requests a code for the entered
 * phone, and the next button submits the code with that same phone. On success the hosting
 * activity is closed. Both requests share the timer: a failed code request and a successful bind
 * each cancel it.
 */
package com.elmelix.user.cas.vm;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.databinding.ObservableField;

import com.solrodor.sdk_login.bean.rs.ModifyPhoneRsBean;
import com.solrodor.sdk_login.bean.rs.SendPhoneMessageRsBean;
import com.elmelix.base.AppContext;
import com.elmelix.unite.arch.LiveDataBus;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.artemis.util.SimpleTextWatcher;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.business.base.net.ConvertObserver;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comuser.R;
import com.elmelix.user.UserService;

import io.reactivex.disposables.Disposable;

public class NewCasBindMobileVM extends BaseViewModel {

    public TextObservableField smsCode = new TextObservableField("");
    public TextObservableField mobile = new TextObservableField("");
    /**
     * True only while both phone and code are non-empty; updateBtnClickableStatus keeps it in step
     * after every edit.
     */
    public ObservableField<Boolean> btnClickable = new ObservableField<>(false);
    /**
     * Starts unset rather than false. It becomes true when a count-down starts and false when the
     * count-down ends or the code request fails.
     */
    public ObservableField<Boolean> isShowCountDown = new ObservableField<>();
    public TextObservableField countDownTxt = new TextObservableField(ResUtil.getString(R.string.text_get_verifycode));


    /**
     * A cleared field is stored as "" rather than left stale, so the button check sees it as
     * empty.
     */
    public TextWatcher mobileTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (s != null && s.length() > 0) {
                mobile.set(s.toString());
            } else {
                mobile.set("");
            }
            updateBtnClickableStatus();
        }
    };

    public TextWatcher smsCodeTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (s != null && s.length() > 0) {
                smsCode.set(s.toString());
            } else {
                smsCode.set("");
            }
            updateBtnClickableStatus();
        }
    };

    public BindingCommand btnBackOnClick = new BindingCommand(() -> {
        Bundle bundle = new Bundle();
        bundle.putString("keyAction", "actionBack");
        postEvent(bundle);
    });

    /**
     * The timer starts before the request is sent. If the request fails, onError cancels it and
     * restores the button text.
     */
    public BindingCommand btnCountDownOnClick = new BindingCommand(() -> {
        isShowCountDown.set(true);
        this.countDownTimer.start();
        getSmsCode();

    });

    public BindingCommand btnNextOnClick = new BindingCommand(() -> {
        modifyPhone(smsCode.get());
    });

    /**
     * Runs for 60 s with 1 s ticks. A tick with 42000 ms remaining shows 42 seconds, because
     * integer division by 1000 truncates.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long l) {
            countDownTxt.set(String.format("%d秒后重新发送", l / 1000));
        }

        @Override
        public void onFinish() {
            isShowCountDown.set(false);
            countDownTxt.set(ResUtil.getString(R.string.text_get_verifycode));
        }
    };

    /**
     * Sends the code to whatever phone is in mobile at the time of the call. A loading dialog is
     * shown first, and each callback posts an empty text to end it.
     */
    public void getSmsCode() {
        LiveDataBus.postLoadingDialog(this, ResUtil.getString(R.string.text_get_verifycode_ing));
        UserService.getInstance().casSendPhoneMessage(mobile.get()).subscribe(new ConvertObserver<SendPhoneMessageRsBean>() {
            @Override
            public void onSuccess(SendPhoneMessageRsBean sendPhoneMessageRsBean) {
                LiveDataBus.postLoadingDialog(NewCasBindMobileVM.this, "");
                showToast.setValue("验证码已发送至" + mobile.get());
            }

            // Undoes what btnCountDownOnClick set up, so the user can ask for a code again at
            // once.
            @Override
            public void onError(AppDataException e) {
                LiveDataBus.postLoadingDialog(NewCasBindMobileVM.this, "");
                isShowCountDown.set(false);
                countDownTimer.cancel();
                countDownTxt.set(ResUtil.getString(R.string.text_get_verifycode));
                showToast.setValue(e.getErrMsg());
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }
        });
    }

    /**
     * Reads the phone from mobile at submit time, so editing the field after requesting a code
     * sends the new value. On success the context is cast to Activity and finished, so this view
     * model must sit on an activity context.
     */
    private void modifyPhone(String smsCode) {
        LiveDataBus.postLoadingDialog(this, "正在绑定手机号...");
        UserService.getInstance().casModifyPhone(smsCode, mobile.get()).subscribe(new ConvertObserver<ModifyPhoneRsBean>() {
            @Override
            public void onSuccess(ModifyPhoneRsBean modifyPhoneRsBean) {
                countDownTimer.cancel();
                LiveDataBus.postLoadingDialog(NewCasBindMobileVM.this, "");
                showToast.setValue(AppContext.getAppContext().getString(R.string.bindDeviceSuccess));
                ((Activity) getContext()).finish();
            }

            @Override
            public void onError(AppDataException e) {
                LiveDataBus.postLoadingDialog(NewCasBindMobileVM.this, "");
                showToast.setValue(e.getErrMsg());
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }
        });
    }

    /**
     * Recomputes the next button from both fields; both watchers call it after every edit.
     */
    public void updateBtnClickableStatus() {
        if (TextUtils.isEmpty(mobile.get()) || TextUtils.isEmpty(smsCode.get())) {
            btnClickable.set(false);
        } else {
            btnClickable.set(true);
        }
    }

}
