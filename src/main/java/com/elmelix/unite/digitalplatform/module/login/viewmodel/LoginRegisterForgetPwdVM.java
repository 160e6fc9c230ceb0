package com.elmelix.unite.digitalplatform.module.login.viewmodel;

import androidx.databinding.ObservableField;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.business.base.databinding.TextObservableField;

/**
 * 登录注册页宿主（LoginRegisterActivity）的 ViewModel：网络状态提示与版本号
 */
public class LoginRegisterForgetPwdVM extends BaseViewModel {

    /**
     * 网络是否可用，不可用时显示 netStatus
     */
    public ObservableField<Boolean> netEnable = new ObservableField<>(true);

    /**
     * 网络状态提示文字
     */
    public TextObservableField netStatus = new TextObservableField("");

    /**
     * 版本信息
     */
    public TextObservableField versionInfo = new TextObservableField("");
}
