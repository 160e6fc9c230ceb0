package com.elmelix.unite.digitalplatform.module.login.viewmodel;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.databinding.ObservableField;

import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.artemis.util.SimpleTextWatcher;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.login.LoginPageController;

/**
 * 账号已确认的登录页：只需输入密码，账号为已绑定的数字化手机号
 */
public class LoginAccountConfirmedVM extends BaseLoginVM {

    /**
     * 数字化手机号（登录账号）
     */
    public String digitalMobile;

    public TextObservableField name = new TextObservableField("");
    public TextObservableField loginPwd = new TextObservableField("");
    public ObservableField<Boolean> showPwd = new ObservableField<>(false);
    public ObservableField<Boolean> btnClickable = new ObservableField<>(false);

    public BindingCommand btnBackOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            LoginPageController.showLoginPage(LoginAccountConfirmedVM.this);
        }
    });

    public BindingCommand btnShowPwdOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            showPwd.set(!Boolean.TRUE.equals(showPwd.get()));
        }
    });

    public BindingCommand btnLoginOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            login(LOGIN_BY_HAND, getContext().getString(R.string.login_login_by_hand), getAccount(), getPassword());
        }
    });

    public TextWatcher textWatcherPwd = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            loginPwd.set(s == null ? "" : s.toString());
            btnClickable.set(!TextUtils.isEmpty(loginPwd.get()));
        }
    };

    @Override
    public String getAccount() {
        return digitalMobile;
    }

    @Override
    public String getPassword() {
        return loginPwd.get();
    }
}
