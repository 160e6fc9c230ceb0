/*
 * Backs the phone-entry step of the phone-binding flow. The text watcher copies the input into
 * phone and updates the delete and next controls. The commands post navigation bundles that the
 * host reads through "page". Next passes the phone, employee number, username and login flag code
 * on to the verification-code page, after a local phone-format check.
 */
package com.elmelix.unite.digitalplatform.module.login.viewmodel;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.databinding.ObservableField;

import com.sf.utils.log.Log;
import com.elmelix.unite.arch.LiveDataBus;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.artemis.util.SimpleTextWatcher;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comuser.manager.LoginManager;
import com.elmelix.unite.comuser.utils.LoginUtil;
import com.elmelix.unite.digitalplatform.R;

/**
 * @des 验证手机号
 */
public class BindPhoneVM extends BaseViewModel {

    private static final String TAG = BindPhoneVM.class.getSimpleName();

    /**
     * 电话号码
     */
    public TextObservableField phone = new TextObservableField("");
    /**
     * 显示删除按钮
     */
    public ObservableField<Boolean> isShowDeleteBtn = new ObservableField<>(false);

    /**
     * 按钮状态
     */
    public ObservableField<Boolean> btnClickable = new ObservableField<>(false);

    //工号
    public String empNum;

    //用户名
    public String username;

    /**
     * Passed unchanged to the verification-code page as "keyFlagLoginCode".
     */
    public int flagLoginCode;


    /**
     * 后退按钮点击
     */
    public BindingCommand btnBackOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {

            Bundle bundle = new Bundle();
            // The login-bind flow goes back to login. Any other flow goes back to the identity
            // page and carries the employee number, so that page can refill it.
            if ("typeLoginBindPhone".equals(LoginManager.getFunctionType())) {
                bundle.putString("page", "pageLogin");
            } else {
                bundle.putString("keyEmpNum", empNum);
                bundle.putString("page", "pageVId");
            }
            postEvent(bundle);
        }
    });

    /**
     * 删除按钮点击
     */
    public BindingCommand btnDeleteOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Log.debug_d(TAG, "btnDeleteOnClick");
            // Clears only when there is text; the watcher then resets the delete button and next
            // button state.
            if (!TextUtils.isEmpty(phone.get())) {
                phone.set("");
            }
        }
    });

    /**
     * 下一步按钮点击
     */
    public BindingCommand btnNextOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Log.debug_d(TAG, "btnNextOnClick");
            //1.显示loading
            LiveDataBus.postLoadingDialog(BindPhoneVM.this, ResUtil.getString(R.string.text_phone_checking));

            //2.判断手机号是否合法
            if (LoginUtil.checkPhone(phone.get()) || LoginUtil.checkForeignPhone(phone.get())) {
                //手机号合法, 跳转验证码
                Log.debug_d(TAG, "phone: " + phone.get());
                Bundle bundle = new Bundle();
                // Username and the flag code are passed along, so the later pages can finish the
                // same login.
                bundle.putString("page", "pageVCode");
                bundle.putString("bundlePhone", phone.get());
                bundle.putString("keyEmpNum", empNum);
                bundle.putString("bundleUsername", username);
                bundle.putInt("keyFlagLoginCode", flagLoginCode);
                postEvent(bundle);
            } else {
                //提示用户输入合法手机号
                showToast.postValue(ResUtil.getString(com.elmelix.util.toast.R.string.toast_please_input_legal_phone_num));
            }
            //隐藏loading
            LiveDataBus.postLoadingDialog(BindPhoneVM.this, "");
        }
    });



    /**
     * EditText监听
     */
    public TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {

            Log.debug_d(TAG, "textWatcher");
            // Any non-empty text turns on both the delete button and the next button, and empty or
            // null text turns both off. Length is not checked here and is left to the next-button
            // check.
            if (s != null && s.length() > 0) {
                isShowDeleteBtn.set(true);
                btnClickable.set(true);
                phone.set(s.toString());
            } else {
                isShowDeleteBtn.set(false);
                btnClickable.set(false);
                phone.set("");
            }
        }
    };
}
