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
import com.elmelix.unite.business.base.net.ConvertObserver;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.login.api.LoginBiz;

import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

/**
 * 身份验证（工号 + 身份证号）：校验通过后进入绑定手机号页面
 */
public class IdCardVerifyViewModel extends BaseViewModel {

    private static final String TAG = IdCardVerifyViewModel.class.getSimpleName();

    /**
     * 工号
     */
    public TextObservableField empNum = new TextObservableField("");
    /**
     * 身份证号
     */
    public TextObservableField idCard = new TextObservableField("");

    public ObservableField<Boolean> isShowDeleteBtn_empNum = new ObservableField<>(false);
    public ObservableField<Boolean> isShowDeleteBtn_idCard = new ObservableField<>(false);
    public ObservableField<Boolean> btnClickable = new ObservableField<>(false);

    /**
     * 返回登录页
     */
    public BindingCommand btnLoginOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("page", "pageLogin");
            postEvent(bundle);
        }
    });

    public BindingCommand btnDeleteOnClick_empNum = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            empNum.set("");
            updateBtnClickable();
        }
    });

    public BindingCommand btnDeleteOnClick_idCard = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            idCard.set("");
            updateBtnClickable();
        }
    });

    /**
     * 校验工号与身份证号
     */
    public BindingCommand btnVerificationOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            checkIdentity(empNum.get(), idCard.get());
        }
    });

    public TextWatcher textWatcher_empNum = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            String text = s == null ? "" : s.toString();
            empNum.set(text);
            isShowDeleteBtn_empNum.set(text.length() > 0);
            updateBtnClickable();
        }
    };

    public TextWatcher textWatcher_idCard = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            String text = s == null ? "" : s.toString();
            idCard.set(text);
            isShowDeleteBtn_idCard.set(text.length() > 0);
            updateBtnClickable();
        }
    };

    private void updateBtnClickable() {
        btnClickable.set(!TextUtils.isEmpty(empNum.get()) && !TextUtils.isEmpty(idCard.get()));
    }

    public void checkIdentity(String account, String cardId) {
        Log.debug_d(TAG, "checkIdentity: " + account);
        LiveDataBus.postLoadingDialog(this, ResUtil.getString(R.string.text_id_checking));
        LoginBiz.checkIdentity(cardId, account).subscribe(new ConvertObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(String result) {
                LiveDataBus.postLoadingDialog(IdCardVerifyViewModel.this, "");
                // 保存身份证号，解绑手机号时使用
                UserInfoManager.getInstance().saveUserIdCard(getContext(), "spKeyUserVID", cardId);
                Bundle bundle = new Bundle();
                bundle.putString("page", "pageBindPhone");
                bundle.putString("keyEmpNum", account);
                bundle.putString("bundleUsername", optString(result, "username"));
                postEvent(bundle);
            }

            @Override
            public void onError(AppDataException exception) {
                LiveDataBus.postLoadingDialog(IdCardVerifyViewModel.this, "");
                showToast.postValue(exception.getErrMsg());
            }
        });
    }

    private static String optString(String json, String key) {
        try {
            return new JSONObject(json).optString(key);
        } catch (Exception e) {
            return "";
        }
    }
}
