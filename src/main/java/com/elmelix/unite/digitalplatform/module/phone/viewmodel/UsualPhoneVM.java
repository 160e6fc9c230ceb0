/*
 * Drives a screen that changes the user's usual mobile number through SMS verification. getSmsCode
 * checks the phone field, starts a 60-second countdown on the code button and posts a send-code
 * request; if that request fails, the countdown is rolled back. verifyGmsCode checks both fields
 * and posts the code, phone and the logged-in user's employee number; on success it shows a toast,
 * sends a local dismiss broadcast, asks the view to close and records a trace. Both requests wrap
 * the callback-based ComRequestManager in an Observable that runs on the io scheduler, reports on
 * the main thread and registers its Disposable through addSubscribe. Navigation requests reach the
 * view as event Bundles keyed by "keyAction".
 */
package com.elmelix.unite.digitalplatform.module.phone.viewmodel;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.databinding.ObservableField;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elmelix.base.AppContext;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.business.base.net.ConvertObserver;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.exception.BaseException;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UsualPhoneVM extends BaseViewModel {
    private static final String TAG = "UsualPhoneVM";
    /**
     * True while the resend countdown runs. getSmsCode sets it; the timer's onFinish and a failed
     * send-code request clear it.
     */
    public ObservableField<Boolean> isShowCountDown = new ObservableField<>();
    /**
     * Label of the get-code button: the default prompt until a countdown replaces it with the
     * remaining seconds.
     */
    public TextObservableField countDownTxt = new TextObservableField(ResUtil.getString(R.string.text_get_verifycode));

    public TextObservableField smsCode = new TextObservableField("");
    public TextObservableField usualPhone = new TextObservableField("");
    /**
     * Runs 60,000 ms with 1,000 ms ticks. onTick shows whole seconds by integer division, so
     * 42,300 ms remaining displays 42.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            countDownTxt.set(String.format("%d秒后重新发送", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the flag and default label are restored, so the user can
            // request a new code.
            isShowCountDown.set(false);
            countDownTxt.set(ResUtil.getString(R.string.text_get_verifycode));
        }
    };
    public BindingCommand getGmsCodeOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            getSmsCode();
        }
    });

    public BindingCommand verifyGmsCodeOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            verifyGmsCode();
        }
    });
    /**
     * Cancel does not close the screen; it asks the view to show a "show_dialog" prompt. Closing
     * is done by cancle().
     */
    public BindingCommand cancleOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", "show_dialog");
            postEvent(bundle);
        }
    });
    public BindingCommand btnBackOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finishActivity();
        }
    });

    /**
     * Closes the same way as a successful verification (dismiss broadcast, then back event), but
     * traces "0" where success traces "1".
     */
    public void cancle() {
        sendBroadCast();
        finishActivity();
        SfGatherBiz.traceChangeUsualPhone("0");
    }

    /**
     * The view reacts to the "actionBack" keyAction. ScanResultActivity handles the same key with
     * the same value.
     */
    private void finishActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("keyAction", "actionBack");
        postEvent(bundle);
    }

    private void verifyGmsCode() {
        // The code is checked before the phone, so when both are empty only the empty-code toast
        // appears.
        if (TextUtils.isEmpty(smsCode.get())) {
            showToast.setValue(ResUtil.getString(com.elmelix.util.toast.R.string.toast_the_sms_code_is_null));
            return;
        }
        if (TextUtils.isEmpty(usualPhone.get())) {
            showToast.setValue(ResUtil.getString(com.elmelix.util.toast.R.string.toast_the_phone_number_is_null));
            return;
        }

        // An empty string clears this loading dialog, which both outcomes below do before showing
        // their toast.
        showLoadingDialog.setValue("正在验证常用手机号...");
        verifyGmsCodeReq()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ConvertObserver<String>() {
                @Override
                public void onSuccess(String bean) {
                    showLoadingDialog.setValue("");
                    showToast.setValue(ResUtil.getString(R.string.phone_use_success_toast));
                    // The broadcast goes out before the back event, so listeners can dismiss their
                    // usual-mobile dialog before this screen closes.
                    sendBroadCast();
                    finishActivity();
                    SfGatherBiz.traceChangeUsualPhone("1");
                }

                @Override
                public void onError(AppDataException exception) {
                    showLoadingDialog.setValue("");
                    showToast.setValue(exception.getErrMsg());
                }

                @Override
                public void onSubscribe(Disposable d) {
                    addSubscribe(d);
                }
        });
    }

    private void sendBroadCast() {
        // Sent through LocalBroadcastManager, so only receivers registered in this app process for
        // this action receive it.
        Intent intent = new Intent();
        intent.setAction("com.elmelix.unite.digitalplatform.module.phone.dismiss_usualMobile_dialog");
        LocalBroadcastManager.getInstance(AppContext.getAppContext()).sendBroadcast(intent);
    }

    public void getSmsCode() {
        if (TextUtils.isEmpty(usualPhone.get())) {
            showToast.setValue(ResUtil.getString(com.elmelix.util.toast.R.string.toast_the_phone_number_is_null));
            return;
        }
        // The countdown starts before the request answers, so the button is locked at once;
        // onError below undoes it with cancel, the flag and the default label.
        isShowCountDown.set(true);
        this.countDownTimer.start();
        showLoadingDialog.setValue(ResUtil.getString(R.string.text_get_verifycode_ing));
        getSmsCodeData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConvertObserver<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(String s) {
                        showLoadingDialog.setValue("");
                    }

                    @Override
                    public void onError(AppDataException exception) {
                        showLoadingDialog.setValue("");
                        isShowCountDown.set(false);
                        countDownTimer.cancel();
                        countDownTxt.set(ResUtil.getString(R.string.text_get_verifycode));
                        showToast.setValue(exception.getErrMsg());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Posts the phone number with a fixed sysCode and functionType. A callback success emits the
     * raw result and then completes; a failure wraps errorCode and msg in a BaseException and
     * emits it as an error.
     */
    public Observable<String> getSmsCodeData() {
        return Observable.create(emitter -> {
            try {
                ComRequestConfig comRequestConfig = new ComRequestConfig()
                        .setHost(HostManagerUtil.getHostHttpHost())
                .setUrl("/rmds/message/sendMsg")
                .setBodyParam("workMobile", usualPhone.get())
                .setBodyParam("sysCode", "EOS-NEXT-APP")
                .setBodyParam("functionType", "CHANGE_MOBILE");

                ComRequestManager.sendPostHttpRequest(comRequestConfig, new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, String result) {
                        emitter.onNext(result);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String msg) {
                        emitter.onError(new BaseException(errorCode, msg));
                        DigitalplatformLogUtils.e("[UsualPhone]getSmsCodeData onError == " + msg);
                    }
                });
            } catch (Exception e) {

                // Exceptions raised while building or sending the request are logged here.
                DigitalplatformLogUtils.e("[UsualPhone]getSmsCodeData == " + e);
            }
        });
    }

    private Observable<String> verifyGmsCodeReq() {
        // The user info is read when the Observable is built, not when it is subscribed; its
        // employee number is sent as "loginid".
        CourierUserInfoBean caVerifyInfoUser = UserInfoManager.getInstance().getCourierUserInfo();
        return Observable.create(emitter -> {
            try {
                ComRequestConfig comRequestConfig = new ComRequestConfig()
                        .setHost(HostManagerUtil.getHostHttpHost())
                        .setUrl("/rmds/resUser/changeMobile")
                        .setBodyParam("loginid", caVerifyInfoUser.getEmpNum())
                        .setBodyParam("smsCode", smsCode.get())
                        .setBodyParam("mobile", usualPhone.get());

                ComRequestManager.sendPostHttpRequest(comRequestConfig, new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, String result) {
                        emitter.onNext(result);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String msg) {
                        emitter.onError(new BaseException(errorCode, msg));
                        DigitalplatformLogUtils.e("[PhoneConfirm]verifyGmsCodeReq onError == " + msg);
                    }
                });
            } catch (Exception e) {

                DigitalplatformLogUtils.e("[PhoneConfirm]verifyGmsCodeReq == " + e);
                // Exceptions while building or sending are passed to the emitter, so the
                // subscriber's error path clears the loading dialog.
                emitter.onError(e);
            }
        });
    }
}
