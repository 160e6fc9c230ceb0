/*
 * Runs the verification page where the user completes a masked phone number and confirms it with
 * an SMS code. getCasUserInfo must succeed first. It keeps the masked phone, which has "####" in
 * place of four digits, and splits it for display, or posts a modify-mobile event if there is no
 * phone. The count-down button fills the four entered digits into that mask, starts a 60-second
 * timer and requests a code. The next button submits the code with the stored phone, and the view
 * model posts a bind-success event when the server accepts it.
 */
package com.elmelix.user.cas.vm;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.databinding.ObservableField;

import com.solrodor.sdk_login.bean.rs.GetUserInfoRsBean;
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
import com.elmelix.util.toast.ToastUtil;

import io.reactivex.disposables.Disposable;

/**
 * 收到短信页面
 */
public class NewCasCodeVerifyVM extends BaseViewModel {
    /**
     * Values for the "keyAction" entry of posted bundles. PARAMS_ERROR is the bundle key that
     * carries the error text sent with ACTION_MODIFY_MOBILE.
     */
    public static final String ACTION_MODIFY_MOBILE = "action_modify_mobile";
    public static final String ACTION_GET_USER_INFO_FAILED = "action_getUserInfoFailed";
    public static final String ACTION_BIND_DEVICE_SUCCESS = "action_bind_device_success";
    public static final String PARAMS_ERROR = "params_error";
    public TextObservableField smsCode = new TextObservableField("");
    public ObservableField<Boolean> btnClickable = new ObservableField<>(false);
    public ObservableField<Boolean> mobileErrorVisible = new ObservableField<>(true);
    public TextObservableField mobile = new TextObservableField("");
    /**
     * Hold the text before and after the mask, e.g. "138####5678" gives "138" and "5678". Both
     * stay empty unless splitting gives exactly two parts. A trailing mask like "1381234####"
     * gives one part, because String.split drops the empty tail.
     */
    public TextObservableField mobileBefore = new TextObservableField("");
    public TextObservableField mobileAfter = new TextObservableField("");
    public TextObservableField reminder = new TextObservableField("");
    public ObservableField<Boolean> isShowCountDown = new ObservableField<>();
    public TextObservableField countDownTxt = new TextObservableField(ResUtil.getString(R.string.text_get_verifycode));

    /**
     * The masked phone from the server, set only when it contains "####". It stays null until
     * then, and while it is null the count-down button shows a toast and stops.
     */
    private String commonPhone;

    /**
     * Unlike the bind screen, only the code decides whether the next button is enabled.
     */
    public TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (s != null && s.length() > 0) {
                btnClickable.set(true);
                smsCode.set(s.toString());
            } else {
                btnClickable.set(false);
                smsCode.set("");
            }

        }
    };

    public BindingCommand btnBackOnClick = new BindingCommand(() -> {
        Bundle bundle = new Bundle();
        bundle.putString("keyAction", "actionBack");
        postEvent(bundle);
    });

    /**
     * Needs exactly four characters. With a stored phone of "138####5678" and input "1234", the
     * number sent is "13812345678".
     */
    public BindingCommand btnCountDownOnClick = new BindingCommand(() -> {
        String inputPhone = mobile.get();
        if (TextUtils.isEmpty(inputPhone) || inputPhone.length() != 4) {
            showToast.setValue("請補充完整的手機號碼");
            return;
        }
        // The masked phone is only known once the user info has been loaded
        String phoneNumber = commonPhone == null ? null : commonPhone.replace("####", inputPhone);
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast.setValue("請補充完整的手機號碼");
            return;
        }
        isShowCountDown.set(true);
        this.countDownTimer.start();
        getSmsCode(phoneNumber);
    });

    public BindingCommand btnContactUsOnClick = new BindingCommand(() -> {
        showToast.setValue("請聯系網點主管在RMDS更換常用手機號");
    });

    public BindingCommand btnNextOnClick = new BindingCommand(() -> {
        modifyPhone(smsCode.get());
    });

    /**
     * Each tick also sets the reminder to the code-sent tip. The end restores the add-device
     * reminder along with the button text.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long l) {
            reminder.set(ResUtil.getString(R.string.login_verification_code_tip0));
            countDownTxt.set(String.format("%d秒后重新发送", l / 1000));
        }

        @Override
        public void onFinish() {
            reminder.set(ResUtil.getString(R.string.newCasVerify_addDevice));
            isShowCountDown.set(false);
            countDownTxt.set(ResUtil.getString(R.string.text_get_verifycode));
        }
    };

    /**
     * The reminder switches to the code-sent tip only on success. A failure stops the timer and
     * resets the button so another code can be requested.
     */
    public void getSmsCode(String phoneNumber) {
        LiveDataBus.postLoadingDialog(this, ResUtil.getString(R.string.text_get_verifycode_ing));
        UserService.getInstance().casSendPhoneMessage(phoneNumber).subscribe(new ConvertObserver<SendPhoneMessageRsBean>() {
            @Override
            public void onSuccess(SendPhoneMessageRsBean sendPhoneMessageRsBean) {
                reminder.set(ResUtil.getString(R.string.login_verification_code_tip0));
                LiveDataBus.postLoadingDialog(NewCasCodeVerifyVM.this, "");
            }

            @Override
            public void onError(AppDataException e) {
                reminder.set(ResUtil.getString(R.string.newCasVerify_addDevice));
                LiveDataBus.postLoadingDialog(NewCasCodeVerifyVM.this, "");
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
     * Sends commonPhone as stored, still containing "####", not the number completed from the
     * user's digits. Every outcome resets the reminder. Only success also stops the timer and
     * posts ACTION_BIND_DEVICE_SUCCESS.
     */
    private void modifyPhone(String smsCode) {
        UserService.getInstance().casModifyPhone(smsCode, commonPhone).subscribe(new ConvertObserver<ModifyPhoneRsBean>() {
            @Override
            public void onSuccess(ModifyPhoneRsBean modifyPhoneRsBean) {
                reminder.set(ResUtil.getString(R.string.newCasVerify_addDevice));
                LiveDataBus.postLoadingDialog(NewCasCodeVerifyVM.this, "");
                countDownTimer.cancel();
                countDownTxt.set(ResUtil.getString(R.string.text_get_verifycode));
                isShowCountDown.set(false);
                Bundle bundle = new Bundle();
                bundle.putString("keyAction", ACTION_BIND_DEVICE_SUCCESS);
                postEvent(bundle);
            }

            @Override
            public void onError(AppDataException e) {
                reminder.set(ResUtil.getString(R.string.newCasVerify_addDevice));
                LiveDataBus.postLoadingDialog(NewCasCodeVerifyVM.this, "");
                showToast.setValue(e.getErrMsg());
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }
        });
    }


    /**
     * Success has three cases. No phone posts ACTION_MODIFY_MOBILE with the mobile-empty text, and
     * a masked phone is stored and split. A plain phone without "####" changes nothing and leaves
     * commonPhone null.
     */
    public void getCasUserInfo() {
        LiveDataBus.postLoadingDialog(this, "正在加载");
        UserService.getInstance().getCasUserInfo().subscribe(new ConvertObserver<GetUserInfoRsBean>() {
            @Override
            public void onSuccess(GetUserInfoRsBean getUserInfoRsBean) {
                LiveDataBus.postLoadingDialog(NewCasCodeVerifyVM.this, "");
                if (TextUtils.isEmpty(getUserInfoRsBean.getPhone())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("keyAction", ACTION_MODIFY_MOBILE);
                    bundle.putString(PARAMS_ERROR, AppContext.getAppContext().getString(R.string.cas_login_mobileIsEmpty));
                    postEvent(bundle);
                } else if (getUserInfoRsBean.getPhone().contains("####")) {
                    commonPhone = getUserInfoRsBean.getPhone();
                    String[] split = commonPhone.split("####");
                    if (split.length == 2) {
                        mobileBefore.set(split[0]);
                        mobileAfter.set(split[1]);
                    }
                }
            }

            @Override
            public void onError(AppDataException e) {
                LiveDataBus.postLoadingDialog(NewCasCodeVerifyVM.this, "");
                ToastUtil.showShort(e.getErrMsg());
                // After the error toast, the back event is posted 500 ms later on the main handler
                // rather than at once.
                AppContext.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Bundle bundle = new Bundle();
                        bundle.putString("keyAction", "actionBack");
                        postEvent(bundle);
                    }
                }, 500);

            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }
        });
    }
}
