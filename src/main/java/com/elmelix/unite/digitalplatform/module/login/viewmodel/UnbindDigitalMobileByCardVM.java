/*
 * Runs one of two server requests that unbind the user's platform mobile number, one keyed by
 * employee number and card id and the other by the current mobile and an SMS code, then routes the
 * screen to the phone-binding page on success. Both methods store the username in the shared
 * field, show a loading message, subscribe to the LoginBiz call and register its disposable with
 * the view model. Success and failure both replace the loading text with an empty message and post
 * a toast. gotoBindMobilePage reads the username field, so it depends on the calling unbind method
 * having set it first.
 */
package com.elmelix.unite.digitalplatform.module.login.viewmodel;

import android.os.Bundle;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.business.base.net.ConvertObserver;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comuser.manager.LoginManager;
import com.elmelix.unite.comuser.utils.AESCoder;
import com.elmelix.unite.digitalplatform.module.login.api.LoginBiz;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.util.toast.R;

import io.reactivex.disposables.Disposable;

public class UnbindDigitalMobileByCardVM extends BaseViewModel {

	/**
	 * Action values that VerificationCodeVM puts under "keyAction" so the host starts the
	 * card-based or mobile-based unbind.
	 */
	public static final String unbind_Digital_Mobile_By_Card = "unbindDigitalMobileByCard";
	public static final String unbind_Digital_Mobile_By_Mobile = "unbindDigitalMobileByMobile";
	/**
	 * Written by each unbind method and read in gotoBindMobilePage; if two requests overlap, the
	 * later call's value is the one sent.
	 */
	public String username;

	public void unbindDigitalMobileByCard(String cardId, String empNum, String username) {
		// Stored before the request because the success callback needs it for the navigation
		// Bundle.
		this.username = username;
		showLoadingDialog.postValue("正在进行解绑, 请稍等");
		String cardIdAes = AESCoder.encrypt(cardId, "AES_KEY_PLACEHOLDER");
		DigitalplatformLogUtils.d("重新绑定手机号---unbindDigitalMobileByCard()---cardIdAes = %s, empNum = %s, cardId = %s", cardIdAes,
				empNum, cardId);
		LoginBiz.unbindDigitalMobileByCard(empNum, cardId).subscribe(new ConvertObserver<String>() {
			@Override
			public void onSubscribe(Disposable d) {
				// Registering the disposable ties the request's lifetime to this view model.
				addSubscribe(d);
			}

			@Override
			public void onSuccess(String result) {
				DigitalplatformLogUtils.d("重新绑定手机号---unbindDigitalMobileByCard()---onSuccess---cardIdAes = %s, empNum = %s, cardId = %s, result = %s", cardIdAes,
						empNum, cardId, result);
				// An empty message takes the place of the loading text posted before the request.
				showLoadingDialog.postValue("");
				showToast.postValue(ResUtil.getString(R.string.toast_unbind_success));
				// The employee number is passed on so the binding page receives it as "keyEmpNum".
				gotoBindMobilePage(empNum);
			}

			@Override
			public void onError(AppDataException exception) {
				DigitalplatformLogUtils.d("重新绑定手机号---unbindDigitalMobileByCard()---onError---cardIdAes = %s, empNum = %s, cardId = %s, exception = %s", cardIdAes,
						empNum, cardId, exception.getErrMsg());
				showLoadingDialog.postValue("");
				// The failure toast is formatted with the server's error message.
				showToast.postValue(ResUtil.getString(R.string.toast_unbind_fail, exception.getErrMsg()));
			}
		});
	}

	public void unbindDigitalMobileByMobile(String digitalMobile, String smsCode, String empNum, String username) {
		this.username = username;
		showLoadingDialog.postValue("正在进行解绑, 请稍等");
		// The SMS code is logged as "***" so the entered code is never written to the log.
		DigitalplatformLogUtils.d("重新绑定手机号---unbindDigitalMobileByMobile()---digitalMobile = %s, smsCode = %s, username = %s", digitalMobile, "***", username);

		LoginBiz.unbindDigitalMobileByMobile(digitalMobile, smsCode).subscribe(new ConvertObserver<String>() {
			@Override
			public void onSubscribe(Disposable d) {
				addSubscribe(d);
			}

			@Override
			public void onSuccess(String result) {
				DigitalplatformLogUtils.d("重新绑定手机号---unbindDigitalMobileByMobile()---onSuccess---digitalMobile = %s, smsCode = %s, username = %s, result = %s", digitalMobile,
						"***", username, result);
				showLoadingDialog.postValue("");
				showToast.postValue(ResUtil.getString(R.string.toast_unbind_success));
				gotoBindMobilePage(empNum);
			}

			@Override
			public void onError(AppDataException exception) {
				DigitalplatformLogUtils.d("重新绑定手机号---unbindDigitalMobileByMobile()---onError---digitalMobile = %s, smsCode = %s, username = %s, exception = %s", digitalMobile,
						"***", username, exception.getErrMsg());
				showLoadingDialog.postValue("");
				showToast.postValue(ResUtil.getString(R.string.toast_unbind_fail, exception.getErrMsg()));
			}
		});
	}

	/**
	 * Builds the Bundle for the binding page and sets the sub-function type. In the
	 * forget-password flow it becomes "subType2", which makes VerificationCodeVM.getSmsCode
	 * request a "binding" code instead of "resetPwd". Every other flow gets "subType1".
	 */
	private void gotoBindMobilePage(String empNum) {
		LoginManager.setSubFunctionType("subType1");
		Bundle bundle = new Bundle();
		bundle.putString("page", "pageBindPhone");
		bundle.putString("bundleUsername", username);
		bundle.putString("keyEmpNum", empNum);
		String functionType = LoginManager.getFunctionType();
		DigitalplatformLogUtils.d("重新绑定手机号---gotoBindMobilePage()---functionType = %s, username = %s, empNum = %s", functionType, username, empNum);
		if ("typeForgetPwd".equals(functionType)) {
			LoginManager.setSubFunctionType("subType2");
		} else {
			LoginManager.setSubFunctionType("subType1");
		}
		// The "page" entry tells the receiver which page to open.
		postEvent(bundle);
	}

}
