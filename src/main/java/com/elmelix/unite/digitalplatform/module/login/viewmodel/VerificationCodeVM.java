/*
 * Drives the SMS verification screen. The user requests a code for the number in phone, types it
 * in, and submits it for checking. The flow then either binds the phone to the logged-in account
 * or moves on to the set-password page. textWatcher copies the input into smsCode and enables the
 * next button, while countDownTimer runs a 60-second resend countdown that starts together with
 * getSmsCode. The purpose sent to the server comes from LoginManager's function and sub-function
 * types, and functionType keeps the last derived value for the later check call. Navigation and
 * unbind requests leave as Bundles through postEvent.
 */
package com.elmelix.unite.digitalplatform.module.login.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.databinding.ObservableField;

import com.elmelix.unite.arch.LiveDataBus;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.artemis.util.SimpleTextWatcher;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.business.base.net.ConvertObserver;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.manager.LoginManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.HomeActivity;
import com.elmelix.unite.digitalplatform.module.launchsetting.LaunchSettingActivity;
import com.elmelix.unite.digitalplatform.module.login.api.LoginBiz;
import com.elmelix.unite.digitalplatform.repo.Login.LoginHandle;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import io.reactivex.disposables.Disposable;

public class VerificationCodeVM extends BaseViewModel {

	/**
	 * Holds the latest typed code, or "" when the field is empty; the next button submits this
	 * value.
	 */
	public TextObservableField smsCode = new TextObservableField("");
	/**
	 * True only while the input is non-empty.
	 */
	public ObservableField<Boolean> btnClickable = new ObservableField<>(false);
	public TextObservableField phoneNumber = new TextObservableField("");
	public TextObservableField reminder = new TextObservableField("");
	/**
	 * Starts with no value; set true when the countdown starts and false when it finishes or a
	 * request fails.
	 */
	public ObservableField<Boolean> isShowCountDown = new ObservableField<>();
	public ObservableField<Boolean> mobileNotNull = new ObservableField<>();
	/**
	 * Resend button label: it shows the remaining seconds during the countdown and returns to the
	 * get-code text on finish, failure or successful binding.
	 */
	public TextObservableField countDownTxt = new TextObservableField(ResUtil.getString(R.string.text_get_verifycode));
	/**
	 * Purpose sent with both getSmsCode and checkSmsCode. It defaults to "binding", and a function
	 * type matched by none of getSmsCode's branches leaves the previous value in place.
	 */
	public String functionType = "binding";
	public String appType = "DXG";
	public String cardId = "";
	public String phone = "";
	public String username = "";
	public String empNum = "";
	/**
	 * Page-setting bits passed to jumpToLaunchSettingOrHome. The default -1 masked with ~0x1000 is
	 * nonzero, so launch settings opens unless another value is assigned.
	 */
	public int flagLoginCode = -1;

	public TextWatcher textWatcher = new SimpleTextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
			// Null or empty input both disable the button and clear smsCode.
			if (s != null && s.length() > 0) {
				btnClickable.set(true);
				smsCode.set(s.toString());
			} else {
				btnClickable.set(false);
				smsCode.set("");
			}
		}
	};

	public CountDownTimer countDownTimer = new CountDownTimer(60 * 1000L, 1000L) {
		@Override
		public void onTick(long millisUntilFinished) {
			reminder.set(ResUtil.getString(R.string.login_verification_code_tip0));
			// Integer division drops the remainder, so a tick at 59,400 ms shows 59.
			countDownTxt.set(String.format("%d秒后重新发送", millisUntilFinished / 1000));
		}

		@Override
		public void onFinish() {
			reminder.set(ResUtil.getString(R.string.login_verification_code_tip1));
			isShowCountDown.set(false);
			countDownTxt.set(ResUtil.getString(R.string.text_get_verifycode));
		}
	};

	/**
	 * The login-binding flow goes back to the login page; every other flow goes to "pageVId".
	 */
	public BindingCommand btnBackOnClick = new BindingCommand<>(new BindingAction() {
		@Override
		public void call() {
			Bundle bundle = new Bundle();
			if ("typeLoginBindPhone".equals(LoginManager.getFunctionType())) {
				bundle.putString("page", "pageLogin");
			} else {
				bundle.putString("page", "pageVId");
			}
			postEvent(bundle);
		}
	});


	public BindingCommand btnCountDownOnClick = new BindingCommand<>(new BindingAction() {
		@Override
		public void call() {
			// The timer starts before the request; if the request fails, its error path cancels
			// the timer and restores the label.
			isShowCountDown.set(true);
			countDownTimer.start();
			getSmsCode();
		}
	});

	/**
	 * Asks the host to start the card-based unbind.
	 */
	public BindingCommand btnContactUsOnClick = new BindingCommand<>(new BindingAction() {
		@Override
		public void call() {
			DigitalplatformLogUtils.d("解绑手机号---VerificationCodeVM.btnContactUsOnClick===\n phone: %s\n empNum: %s\n cardId%s\n",
					phone, empNum, cardId);
			Bundle bundle = new Bundle();
			bundle.putString("keyAction", UnbindDigitalMobileByCardVM.unbind_Digital_Mobile_By_Card);
			postEvent(bundle);
		}
	});

	public BindingCommand btnNextOnClick = new BindingCommand(new BindingAction() {
		public void call() {
			go2NextStep(smsCode.get());
		}
	});

	/**
	 * Picks the purpose from the flow. Login binding and registration use "binding". In
	 * forget-password, "subType2" (set after an unbind) gives "binding", and any other sub-type
	 * gives "resetPwd".
	 */
	public void getSmsCode() {
		LiveDataBus.postLoadingDialog(this, ResUtil.getString(R.string.text_get_verifycode_ing));
		if ("typeLoginBindPhone".equals(LoginManager.getFunctionType())) {
			functionType = "binding";
		} else if ("typeForgetPwd".equals(LoginManager.getFunctionType())) {
			if ("subType2".equals(LoginManager.getSubFunctionType())) {
				functionType = "binding";
			} else {
				functionType = "resetPwd";
			}
		} else if ("typeRegister".equals(LoginManager.getFunctionType())) {
			functionType = "binding";
		}

		// The third argument is always sent as an empty string.
		LoginBiz.getSmsCode(phone, functionType, "", appType)
				.subscribe(new ConvertObserver<String>() {

					@Override
					public void onSubscribe(Disposable d) {
						addSubscribe(d);
					}

					@Override
					public void onSuccess(String result) {
						reminder.set(ResUtil.getString(R.string.login_verification_code_tip0));
						LiveDataBus.postLoadingDialog(VerificationCodeVM.this, "");
					}

					@Override
					public void onError(AppDataException exception) {
						reminder.set(ResUtil.getString(R.string.login_verification_code_tip1));
						LiveDataBus.postLoadingDialog(VerificationCodeVM.this, "");
						isShowCountDown.set(false);
						countDownTimer.cancel();
						countDownTxt.set(ResUtil.getString(R.string.text_get_verifycode));
						showToast.setValue(exception.getErrMsg());
					}
		});
	}

	/**
	 * Empty input does nothing: no loading message and no request.
	 */
	public void go2NextStep(String verificationCode) {
		if (!TextUtils.isEmpty(verificationCode)) {
			LiveDataBus.postLoadingDialog(this, "校验验证码...");
			// Uses the functionType left by the last getSmsCode call.
			LoginBiz.checkSmsCode(phone, functionType, appType, verificationCode)
				.subscribe(new ConvertObserver<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    public void onSuccess(String result) {
                        // The login-binding flow chains a bind request that takes the employee
                        // number from the logged-in user info, not from the empNum field.
                        if ("typeLoginBindPhone".equals(LoginManager.getFunctionType())) {
                            LoginBiz.bindPhoneWithLogin(UserInfoManager.getInstance().getCourierUserInfo().getEmpNum(), phone, verificationCode).subscribe(new ConvertObserver<String>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    addSubscribe(d);
                                }

                                @Override
                                public void onSuccess(String result) {
									// Updates the cached user info with the new number before
									// navigating.
									UserInfoManager.getInstance().getCourierUserInfo().setDigitalMobile(phone);
                                    LiveDataBus.postLoadingDialog(VerificationCodeVM.this, "");
                                    countDownTimer.cancel();
                                    countDownTxt.set(ResUtil.getString(R.string.text_get_verifycode));
                                    isShowCountDown.set(false);
                                    jumpToLaunchSettingOrHome(flagLoginCode);
                                }

                                @Override
                                public void onError(AppDataException exception) {
                                    LiveDataBus.postLoadingDialog(VerificationCodeVM.this, "");
                                    isShowCountDown.set(false);
                                    // This error code, also handled in the check step, makes the
                                    // host start the mobile-based unbind instead of showing a
                                    // toast.
                                    if ("20100189".equals(exception.getErrCode())) {
										DigitalplatformLogUtils.d("解绑手机号---VerificationCodeVM.bindPhoneWithLogin===\n phone: %s\n empNum: %s\n cardId%s\n",
												phone, empNum, cardId);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("keyAction", UnbindDigitalMobileByCardVM.unbind_Digital_Mobile_By_Mobile);
                                        postEvent(bundle);
                                    } else {
                                        showToast.setValue(exception.getErrMsg());
                                    }
                                }
                            });
                        } else {
                            // Other flows reset the countdown and pass the verified code,
                            // username, empNum and phone to the set-password page.
                            LiveDataBus.postLoadingDialog(VerificationCodeVM.this, "");
                            countDownTimer.cancel();
                            countDownTxt.set(ResUtil.getString(R.string.text_get_verifycode));
                            isShowCountDown.set(false);
                            Bundle bundle = new Bundle();
                            bundle.putString("bundleVCode", verificationCode);
                            bundle.putString("bundleUsername", username);
                            bundle.putString("keyEmpNum", empNum);
                            bundle.putString("page", "pageSetPWD");
                            bundle.putString("bundlePhone", phone);
                            postEvent(bundle);
                        }
                    }

                    @Override
                    public void onError(AppDataException exception) {
						LiveDataBus.postLoadingDialog(VerificationCodeVM.this, "");
						// The same error code is handled here as in the bind step, so a failing
						// check can also lead to the mobile-based unbind.
						if ("20100189".equals(exception.getErrCode())) {
							DigitalplatformLogUtils.d("解绑手机号---VerificationCodeVM.checkSmsCode()===\n phone: %s\n empNum: %s\n cardId%s\n",
									phone, empNum, cardId);
							Bundle bundle = new Bundle();
							bundle.putString("keyAction", UnbindDigitalMobileByCardVM.unbind_Digital_Mobile_By_Mobile);
							postEvent(bundle);
						} else {
							showToast.setValue(exception.getErrMsg());
						}
                    }
                });
		}
	}


	/**
	 * Starts post-login tasks, then picks the next screen. If the first-use preference reads
	 * false, it is set to true and bit 0x10 is added. Bit 0x1000 is masked out of the decision but
	 * still sent in "pageKey". For example, 0x1000 on a later launch gives 0 and opens home. On
	 * the first launch the same input gives 0x1010, which masks to 0x10 and opens launch settings.
	 */
	private void jumpToLaunchSettingOrHome(int pageSettingCode) {
		LoginHandle.getInstance().startTaskAfterLogin();
		showToast.postValue(ResUtil.getString(com.elmelix.util.toast.R.string.toast_login_success));
		boolean isFirstUseApp = SharePreferencesUtil.getBoolean(getContext(), "digitalplatform_sp_key_is_first_use_app");
		if (!isFirstUseApp) {
			SharePreferencesUtil.putBoolean(getContext(), "digitalplatform_sp_key_is_first_use_app", true);
			pageSettingCode |= 0x10;
		}
		int flogCode = pageSettingCode & (~ 0x1000);

		if (flogCode == 0) {
			// The cast requires getContext to return an Activity here.
			HomeActivity.startHomeActivity((Activity) getContext());
		} else {
			Intent mIntent = new Intent();
			mIntent.setClass(getContext(), LaunchSettingActivity.class);
			mIntent.putExtra("pageKey", pageSettingCode);
			startActivityWithFinish(mIntent);
		}
	}
}
