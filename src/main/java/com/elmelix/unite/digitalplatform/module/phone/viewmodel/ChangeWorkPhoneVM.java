/*
 * Drives a screen that replaces one of the courier's work phone numbers after SMS verification.
 * The get-code command starts a 60-second countdown and sends the send-message request. If that
 * request fails, the countdown is cancelled and the button text is reset. The verify command
 * checks that the number and code are filled in, then posts the change request naming the slot
 * held in workMobileType. On success it writes the new number into the cached user info, publishes
 * it through changePhoneResult and posts a back event. Both requests are cold Observables that
 * read the bound fields when subscribed, run on the io scheduler and deliver results on the main
 * thread.
 */
package com.elmelix.unite.digitalplatform.module.phone.viewmodel;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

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
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ChangeWorkPhoneVM extends BaseViewModel {
    private static final String TAG = "ChangeWorkPhoneVM";
    /**
     * Bound flag that is true while the countdown runs; it is set true on the get-code click and
     * false when the timer finishes or the send request fails.
     */
    public ObservableField<Boolean> isShowCountDown = new ObservableField<>();
    public TextObservableField countDownTxt = new TextObservableField(ResUtil.getString(R.string.text_get_verifycode));
    public TextObservableField smsCode = new TextObservableField("");
    public TextObservableField workMobile = new TextObservableField("");
    public String funcType;
    /**
     * Must be set before verification succeeds: it is sent as fieldName and chooses which cached
     * slot setWorkMobile updates.
     */
    public String workMobileType;//要变更的工作手机字段：工作手机-workMobile  更换工作手机1-workMobile1  更换工作手机2-workMobile2
    /**
     * Receives the new number once the server accepts the change, just before the back event is
     * posted.
     */
    public MutableLiveData<String> changePhoneResult = new MutableLiveData<>();
    //验证码倒计时
    public CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59999 ms left is shown as 59.
            countDownTxt.set(String.format(ResUtil.getString(R.string.text_get_verifycode_later), millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Hides the countdown and restores the original button text so a new code can be
            // requested.
            isShowCountDown.set(false);
            countDownTxt.set(ResUtil.getString(R.string.text_get_verifycode));
        }
    };

    //获取验证码
    public BindingCommand getGmsCodeOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // The countdown starts before the request is sent, and getSmsCode's error branch
            // undoes both steps if sending fails.
            isShowCountDown.set(true);
            countDownTimer.start();
            getSmsCode();
        }
    });
    public BindingCommand verifyGmsCodeOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            verifyGmsCode();
        }
    });
    public BindingCommand btnBackOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            finishActivity();
        }
    });

    /**
     * Posts an event Bundle with keyAction set to actionBack through the base class; whoever
     * observes that event decides how to leave the screen.
     */
    private void finishActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("keyAction", "actionBack");
        postEvent(bundle);
    }

    private void verifyGmsCode() {
        // TextUtils.isEmpty is true for null or zero length, so each check stops before any
        // loading dialog is shown or request is made.
        if (TextUtils.isEmpty(workMobile.get())) {
            showToast.setValue(ResUtil.getString(com.elmelix.util.toast.R.string.toast_the_phone_number_is_null));
            return;
        }
        if (TextUtils.isEmpty(smsCode.get())) {
            showToast.setValue(ResUtil.getString(com.elmelix.util.toast.R.string.toast_the_sms_code_is_null));
            return;
        }
        // The loading dialog is cleared by setting an empty string in both the success branch and
        // the error branch.
        showLoadingDialog.setValue(ResUtil.getString(R.string.text_change_phoneing));

        verifySmsCodeReq().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ConvertObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(String data) {
                // The cached user info is updated first, so it already holds the new number when
                // changePhoneResult observers and the back event run.
                setWorkMobile();
                showLoadingDialog.setValue("");
                showToast.setValue(ResUtil.getString(R.string.phone_change_success_toast));
                changePhoneResult.setValue(workMobile.get());
                finishActivity();
            }

            @Override
            public void onError(AppDataException ex) {
                showLoadingDialog.setValue("");
                // On failure the screen stays open with the entered values, so the user can
                // correct the code and retry.
                showToast.setValue(ex.getErrMsg());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void setWorkMobile() {
        // Switching on a String throws NullPointerException when workMobileType is null; a value
        // that matches no case leaves the cached user info unchanged.
        switch (workMobileType) {
            case "workMobile":
                UserInfoManager.getInstance().getCourierUserInfo().setWorkMobile(workMobile.get());
                break;
            case "workMobile1":
                UserInfoManager.getInstance().getCourierUserInfo().setWorkMobile1(workMobile.get());
                break;
            case "workMobile2":
                UserInfoManager.getInstance().getCourierUserInfo().setWorkMobile2(workMobile.get());
                break;
            case "workMobile3":
                UserInfoManager.getInstance().getCourierUserInfo().setWorkMobile3(workMobile.get());
                break;
        }
    }

    public void getSmsCode() {
        // Called from the get-code command after the countdown has already been started.
        showLoadingDialog.setValue(ResUtil.getString(R.string.text_get_verifycode_ing));

        getSmsCodeData().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ConvertObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(String data) {
                showLoadingDialog.setValue("");
            }

            @Override
            public void onError(AppDataException ex) {
                // Undoes what the get-code click did: hides the countdown, stops the timer and
                // resets its text, then shows the server's message.
                showLoadingDialog.setValue("");
                isShowCountDown.set(false);
                countDownTimer.cancel();
                countDownTxt.set(ResUtil.getString(R.string.text_get_verifycode));
                showToast.setValue(ex.getErrMsg());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public Observable<String> getSmsCodeData() {
        // Nothing is sent until subscription; the config reads workMobile at that moment, on the
        // io thread chosen by subscribeOn.
        return Observable.create(emitter -> {
            try {
                // The body carries the number that is to receive the code, a fixed system code and
                // the function type for changing a work phone.
                ComRequestConfig config = new ComRequestConfig().setHost(HostManagerUtil.getHostHttpHost()).setUrl("/rmds/message/sendMsg")
                        .setBodyParam("workMobile", workMobile.get()).setBodyParam("sysCode", "FXG")
                        .setBodyParam("functionType", "CHANGE_WORK_MOBILE");
                ComRequestManager.sendPostHttpRequest(config, new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, String result) {
                        // A success emits the raw result string once and completes; getSmsCode
                        // ignores its content.
                        emitter.onNext(result);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String msg) {
                        // Server failures become a BaseException carrying the error code and
                        // message, delivered through the observer's error path.
                        emitter.onError(new BaseException(errorCode, msg));
                        DigitalplatformLogUtils.e("[ChangeWorkPhone]getSmsCodeData onError == " + msg);
                    }
                });
            } catch (Exception e) {
                DigitalplatformLogUtils.e("[ChangeWorkPhone]getSmsCodeData == " + e);
            }
        });
    }

    public Observable<String> verifySmsCodeReq() {
        return Observable.create(emitter -> {
            try {
                // Sends the new number, the code the user typed, and fieldName set to
                // workMobileType, which tells the server which of the courier's work phone slots
                // to replace.
                ComRequestConfig config = new ComRequestConfig().setHost(HostManagerUtil.getHostHttpHost()).setUrl("/rmds/resUser/changeWorkMobile")
                        .setBodyParam("workMobile", workMobile.get())
                        .setBodyParam("smsCode", smsCode.get())
                        .setBodyParam("fieldName", workMobileType);//要变更的工作手机字段：工作手机-workMobile  更换工作手机1-workMobile1  更换工作手机2-workMobile2
                ComRequestManager.sendPostHttpRequest(config, new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, String result) {
                        emitter.onNext(result);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String msg) {
                        emitter.onError(new BaseException(errorCode, msg));
                        DigitalplatformLogUtils.e("[ChangeWorkPhone]verifySmsCodeReq onError == " + msg);
                    }
                });
            } catch (Exception e) {
                DigitalplatformLogUtils.e("[ChangeWorkPhone]verifySmsCodeReq == " + e);
            }
        });
    }
}
