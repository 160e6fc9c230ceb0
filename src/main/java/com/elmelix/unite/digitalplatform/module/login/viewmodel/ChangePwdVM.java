package com.elmelix.unite.digitalplatform.module.login.viewmodel;

import android.os.Bundle;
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
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.login.api.LoginBiz;

import io.reactivex.disposables.Disposable;

/**
 * 修改密码：原密码 + 新密码（两次输入一致）。成功后通知宿主 actionLogout 重新登录
 */
public class ChangePwdVM extends BaseViewModel {

    public TextObservableField originalPwd = new TextObservableField("");
    public TextObservableField newPwd = new TextObservableField("");
    public TextObservableField newPwdConfirm = new TextObservableField("");
    public ObservableField<Boolean> btnClickable = new ObservableField<>(false);

    public BindingCommand btnBackOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            postAction("actionBack");
        }
    });

    public BindingCommand btnShowRuleClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            showToast.postValue(ResUtil.getString(R.string.text_pwd_rule));
        }
    });

    public BindingCommand btnNextOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            changePwd();
        }
    });

    public TextWatcher textOriginalPwdWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            originalPwd.set(s == null ? "" : s.toString());
            updateBtnClickable();
        }
    };

    public TextWatcher textNewPwdWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            newPwd.set(s == null ? "" : s.toString());
            updateBtnClickable();
        }
    };

    public TextWatcher textNewPwdConfirmWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            newPwdConfirm.set(s == null ? "" : s.toString());
            updateBtnClickable();
        }
    };

    private void updateBtnClickable() {
        btnClickable.set(!TextUtils.isEmpty(originalPwd.get()) && !TextUtils.isEmpty(newPwd.get())
                && !TextUtils.isEmpty(newPwdConfirm.get()));
    }

    public void changePwd() {
        if (!TextUtils.equals(newPwd.get(), newPwdConfirm.get())) {
            showToast.postValue(ResUtil.getString(R.string.text_pwd_not_same));
            return;
        }
        LiveDataBus.postLoadingDialog(this, ResUtil.getString(R.string.text_loading_pls_wait));
        LoginBiz.changePwd(originalPwd.get(), newPwd.get()).subscribe(new ConvertObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(String result) {
                LiveDataBus.postLoadingDialog(ChangePwdVM.this, "");
                postAction("actionLogout");
            }

            @Override
            public void onError(AppDataException exception) {
                LiveDataBus.postLoadingDialog(ChangePwdVM.this, "");
                showToast.postValue(exception.getErrMsg());
            }
        });
    }

    private void postAction(String action) {
        Bundle bundle = new Bundle();
        bundle.putString("keyAction", action);
        postEvent(bundle);
    }
}
