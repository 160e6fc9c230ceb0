/*
 * Drives the screen for changing the user's digital mobile number: it requests an SMS code, runs a
 * resend countdown, and submits the new number with the code. The view must set digitalMobile and
 * areaCode before the countdown button is pressed, because both the SMS request and every
 * countdown tick read them. Pressing that button starts the countdown before sending the request,
 * and a failed request cancels it and restores the idle texts. A successful update rewrites the
 * saved login data and posts "actionNext"; all navigation goes through postEvent bundles keyed by
 * "keyAction".
 */
package com.elmelix.unite.digitalplatform.module.mine.viewmodel;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.databinding.ObservableField;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.artemis.util.SimpleTextWatcher;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.business.base.net.ConvertObserver;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.login.api.LoginBiz;

import io.reactivex.disposables.Disposable;

/**
 * 更新数字化手机vm
 */
public class UpdateDigitalMobileVM extends BaseViewModel {

    /**
     * Holds the entered code, kept in step with the input by textWatcher; updateDigitalMobile
     * reads it.
     */
    public TextObservableField smsCode = new TextObservableField("");

    /**
     * Hint above the code input: it shows the area code and number while counting down and the
     * default tip otherwise.
     */
    public TextObservableField tvDigitalMobile = new TextObservableField("");

    /**
     * True only while the code input is non-empty, so the next button is enabled only once
     * something is typed.
     */
    public ObservableField<Boolean> btnClickable = new ObservableField<>(false);

    /**
     * Starts as null until the first click or reset sets it.
     */
    public ObservableField<Boolean> isShowCountDown = new ObservableField<>();

    public TextObservableField countDownTxt = new TextObservableField(ResUtil.getString(R.string.text_get_verifycode));

    /**
     * Counts 60 seconds in one-second ticks; each tick shows the whole seconds left, e.g. 45300 ms
     * remaining formats as 45.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Rewritten on every tick from the current areaCode and digitalMobile values.
            tvDigitalMobile.set(String.format(ResUtil.getString(R.string.text_intput_smscode_tips), areaCode, digitalMobile));
            countDownTxt.set(String.format(ResUtil.getString(R.string.text_sms_send_retry), millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Finishing restores the default hint, hides the countdown and resets the label, so
            // the user can request a new code.
            tvDigitalMobile.set(ResUtil.getString(R.string.login_verification_code_tip1));
            isShowCountDown.set(false);
            countDownTxt.set(ResUtil.getString(R.string.text_get_verifycode));
        }
    };

    public BindingCommand btnCountDownOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The countdown starts before the request is sent; if the request fails, onError
            // cancels it.
            isShowCountDown.set(true);
            countDownTimer.start();
            getSmsCode();
        }
    });


    public TextWatcher textWatcher = new SimpleTextWatcher() {

        @Override
        public void afterTextChanged(Editable editable) {
            // Null or empty text clears smsCode and disables the button.
            if (editable != null && editable.length() > 0) {
                btnClickable.set(true);
                smsCode.set(editable.toString());
            } else {
                btnClickable.set(false);
                smsCode.set("");
            }
        }
    };
    /**
     * Set by the view and sent as-is in both requests; getDigitalMobile returns a trimmed copy.
     */
    public String digitalMobile;
    public String areaCode;

    public BindingCommand btnBackOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", "actionBack");
            postEvent(bundle);
        }
    });

    public BindingCommand btnNextOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            updateDigitalMobile();
        }
    });

    /**
     * Requests a code for digitalMobile and areaCode, passing the fixed arguments "binding" and
     * "DXG".
     */
    private void getSmsCode() {
        showLoadingDialog.setValue(ResUtil.getString(R.string.text_get_verifycode));
        LoginBiz.getSmsCode(digitalMobile, "binding", areaCode, "DXG")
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
                        // Undoes what the click started, leaving the same idle state as onFinish,
                        // then toasts the server message.
                        countDownTimer.cancel();
                        isShowCountDown.set(false);
                        countDownTxt.set(ResUtil.getString(R.string.text_get_verifycode));
                        tvDigitalMobile.set(ResUtil.getString(R.string.login_verification_code_tip1));
                        showToast.setValue(exception.getErrMsg());
                    }
                });
    }


    private void updateDigitalMobile() {
        // Both checks stop before any dialog or request is made and only show a toast.
        if (TextUtils.isEmpty(digitalMobile)) {
            showToast.setValue(ResUtil.getString(com.elmelix.util.toast.R.string.toast_the_phone_number_is_null));
            return;
        }

        if (TextUtils.isEmpty(smsCode.get())) {
            showToast.setValue(ResUtil.getString(com.elmelix.util.toast.R.string.toast_the_sms_code_is_null));
            return;
        }
        showLoadingDialog.setValue(ResUtil.getString(R.string.text_change_phoneing));
        LoginBiz.updateDigitalMobile(UserInfoManager.getInstance().getCourierUserInfo().getEmpNum(), digitalMobile, smsCode.get())
                .subscribe(new ConvertObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(String s) {
                        String lastLoginUserName = UserInfoManager.getInstance().getLastLoginAccount();
                        String password = UserInfoManager.getInstance().getPassword();
                        CourierUserInfoBean userInfo = UserInfoManager.getInstance().getCourierUserInfo();
                        //如果最后一次登陆账户为当前数字化手机账户，则更新修改后的数字化手机账户和密码
                        if (lastLoginUserName.equals(userInfo.getDigitalMobile())) {
                            UserInfoManager.getInstance().setLastAccountAndEmp(digitalMobile, userInfo.getEmpNum());
                            UserInfoManager.getInstance().setPassword(digitalMobile, password);
                        }
                        // Updates the in-memory user info so later reads see the new number.
                        userInfo.setDigitalMobile(digitalMobile);
                        showLoadingDialog.setValue("");
                        showToast.setValue(ResUtil.getString(com.elmelix.util.toast.R.string.toast_modify_phone_number_success));
                        Bundle bundle = new Bundle();
                        bundle.putString("keyAction", "actionNext");
                        postEvent(bundle);
                    }

                    @Override
                    public void onError(AppDataException exception) {
                        showLoadingDialog.setValue("");
                        showToast.setValue(exception.getErrMsg());
                        // Only this error code also sends the view back; other errors only toast
                        // and stay on the screen.
                        if ("20100189".equals(exception.getErrCode())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("keyAction", "actionBack");
                            postEvent(bundle);
                        }
                    }
                });
    }

    /**
     * Returns digitalMobile without surrounding whitespace; the requests above read the field
     * directly.
     */
    public String getDigitalMobile() {
        return digitalMobile.trim();
    }
}
