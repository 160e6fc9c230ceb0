/*
 * Resets a password with an SMS verification code. The user picks a Hong Kong or Macau area code,
 * then taps the code button, which starts a 60-second countdown and requests the SMS through
 * getSmsCode. Typing a code enables the next button, and updatePwd validates the inputs before
 * sending phone, password and code through LoginBiz. On success it fires showSetPwdSuccessDialog
 * and saves the new password in UserInfoManager. If the SMS request fails, the countdown is
 * cancelled and the button text is restored so the user can try again.
 */
package com.elmelix.unite.digitalplatform.module.login.viewmodel;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;

import com.sf.utils.log.Log;
import com.elmelix.unite.arch.LiveDataBus;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.arch.bus.event.SingleLiveEvent;
import com.elmelix.unite.artemis.util.SimpleTextWatcher;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.business.base.net.ConvertObserver;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.utils.LoginUtil;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.login.api.LoginBiz;
import com.elmelix.unite.digitalplatform.widget.dialog.BottomListDialog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SetPwdVM extends BaseViewModel {

    private static final String TAG = SetPwdVM.class.getSimpleName();

    public ObservableField<Boolean> isShowCountDown = new ObservableField<>();//是否显示倒计时
    public TextObservableField phone = new TextObservableField();//手机号
    /**
     * Display text that getSmsCode slices after its fourth character, so each option must keep a
     * four-character region prefix before the dialing digits.
     */
    public TextObservableField areaCode = new TextObservableField("中国香港852");
    public TextObservableField countDownTxt = new TextObservableField(ResUtil.getString(R.string.text_get_verifycode));//发送验证码文字
    /**
     * Sent only by getSmsCode.
     */
    public String functionType = "resetPwd";//请求类型
    /**
     * Only getSmsCode reads this field; updatePwd passes the literal "DXG", so changing the field
     * does not affect the password update.
     */
    public String appType = "DXG";//app类型
    public String account = "";
    public TextObservableField verificationCode = new TextObservableField("");//验证码
    public TextObservableField pwd = new TextObservableField("");// 密码
    public TextObservableField pwdConfirm = new TextObservableField("");// 确认密码
    /**
     * Enabled only by a non-empty verification code; the phone and password checks happen later,
     * in updatePwd.
     */
    public ObservableField<Boolean> btnClickable = new ObservableField<>(false);
    public ObservableField<String> title = new ObservableField<>();//title内容
    /**
     * Posted once for each successful password update so the view can show its success dialog.
     */
    public SingleLiveEvent<Boolean> showSetPwdSuccessDialog = new SingleLiveEvent<>();

    //下一步
    public BindingCommand btnNextOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            updatePwd();
        }
    });
    public TextWatcher textWatcherVerify =
            new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // A null or empty Editable clears the stored code and disables the button.
                    if (null != s && s.length() > 0) {
                        btnClickable.set(true);
                        verificationCode.set(s.toString());
                    } else {
                        btnClickable.set(false);
                        verificationCode.set("");
                    }
                }
            };


    public BindingCommand btnCountDownOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // The countdown starts before the request is sent, so the text changes at once; the
            // error path in getSmsCode cancels it again.
            isShowCountDown.set(true);
            countDownTimer.start();
            getSmsCode();
        }
    });


    /**
     * Offers two fixed options keyed "0" and "1", and the chosen value text replaces areaCode as
     * it is. getContext() must be a FragmentActivity for the dialog to be shown.
     */
    public BindingCommand areaCodeSelect = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            //地区选择
            List<BottomListDialog.KeyValue> bottomData = new ArrayList<>();
            BottomListDialog.KeyValue keyValue = new BottomListDialog.KeyValue();
            keyValue.setKey("0");
            keyValue.setValue("中国香港852");
            bottomData.add(keyValue);
            keyValue = new BottomListDialog.KeyValue();
            keyValue.setKey("1");
            keyValue.setValue("中国澳门853");
            bottomData.add(keyValue);

            BottomListDialog bottomListDialog = new BottomListDialog();
            bottomListDialog.setNewsData(bottomData, keyValue1 -> areaCode.set(keyValue1.getValue()));
            bottomListDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "fragment_dialog_bottom");
        }
    });

    //获取验证码倒计时
    public CountDownTimer countDownTimer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long l) {
            countDownTxt.set(String.format("%d秒", l / 1000));
        }

        @Override
        public void onFinish() {
            // When the countdown ends, it is hidden and the get-code text comes back, making the
            // button usable again.
            isShowCountDown.set(false);
            countDownTxt.set(ResUtil.getString(R.string.text_get_verifycode));
        }
    };

    public void btnBackOnClick() {
        Log.debug_d(TAG, "btnBackOnClick");
        Bundle bundle = new Bundle();
        bundle.putString("page", "pageLogin");
        postEvent(bundle);
    }

    //修改密码
    private void updatePwd() {

        // Checks run in order: phone, code, password, LoginUtil.checkPwd, then a match with
        // pwdConfirm. The first failure posts its toast and returns, so no request is sent.
        if (TextUtils.isEmpty(phone.get())) {
            showToast.postValue(getContext().getString(R.string.text_phone_null_tips));
            return;
        }

        if (TextUtils.isEmpty(verificationCode.get())) {
            showToast.postValue(getContext().getString(R.string.text_verify_code_null_tips));
            return;
        }

        if (TextUtils.isEmpty(pwd.get())) {
            showToast.postValue(ResUtil.getString(com.elmelix.util.toast.R.string.toast_pwd_input_tips));
            return;
        }
        //检查密码是否合法
        if (!LoginUtil.checkPwd(pwd.get())) {
            showToast.postValue(ResUtil.getString(com.elmelix.util.toast.R.string.toast_the_pwd_is_illegal));
            return;
        }
        // pwd.get() cannot be null here, because the empty check above already returned on null; a
        // null pwdConfirm simply fails the match.
        if (!pwd.get().equals(pwdConfirm.get())) {
            showToast.postValue(ResUtil.getString(com.elmelix.util.toast.R.string.toast_the_confirm_pwd_not_match));
            return;
        }
        LiveDataBus.postLoadingDialog(SetPwdVM.this, "正在设置密码...");
        LoginBiz.updatePwd(phone.get(), pwd.get(), verificationCode.get(), "DXG")
                .subscribe(new ConvertObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(String s) {
                        LiveDataBus.postLoadingDialog(SetPwdVM.this, "");
                        showSetPwdSuccessDialog.postValue(true);
                        // Reads pwd when the response arrives, so it saves whatever the field
                        // holds at that moment.
                        UserInfoManager.getInstance().setPassword(pwd.get());
                    }

                    @Override
                    public void onError(AppDataException e) {
                        LiveDataBus.postLoadingDialog(SetPwdVM.this, "");
                        showToast.setValue(e.getErrMsg());
                    }
                });
    }

    //获取验证码
    public void getSmsCode() {
        LiveDataBus.postLoadingDialog(this, ResUtil.getString(R.string.text_get_verifycode_ing));
        // substring(4) drops the region name: "中国香港852" sends "852" and "中国澳门853" sends "853". The
        // phone is sent without checking whether it is empty.
        LoginBiz.getSmsCode(phone.get(), functionType, areaCode.get().substring(4), appType)
                .subscribe(new ConvertObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(String s) {
                        LiveDataBus.postLoadingDialog(SetPwdVM.this, "");
                    }

                    @Override
                    public void onError(AppDataException e) {
                        // The loading dialog is cleared on both outcomes, but only a failure stops
                        // the countdown and restores the button text.
                        LiveDataBus.postLoadingDialog(SetPwdVM.this, "");
                        isShowCountDown.set(false);
                        countDownTimer.cancel();
                        countDownTxt.set(ResUtil.getString(R.string.text_get_verifycode));
                        showToast.setValue(e.getErrMsg());
                    }
                });
    }
}
