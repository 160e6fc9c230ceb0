/*
 * Backs the password login screen. The two text watchers copy the typed account and password into
 * observable fields. Every edit, delete or back action then ends in updateBtnClickableStatus,
 * which decides whether the login button is enabled and refreshes the prompt text. The constructor
 * can pre-fill the last account and its saved password. The login command reads both values at
 * click time and hands them to the inherited login method. Forgot-password and register post
 * Bundles whose "page" key names the next page, while the two face-login commands either only warn
 * or open the face login page.
 */
package com.elmelix.unite.digitalplatform.module.login.viewmodel;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ImageView;

import androidx.databinding.ObservableField;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.sf.utils.log.Log;
import com.elmelix.base.AppContext;
import com.elmelix.identification.util.FaceLogger;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.artemis.util.SimpleTextWatcher;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.manager.LoginManager;
import com.elmelix.unite.comuser.model.UserHttpRequest;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.comuser.module.point.SfGatherHelper;
import com.elmelix.unite.digitalplatform.BuildConfig;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.HomeViewModel;
import com.elmelix.unite.digitalplatform.module.login.LoginPageController;
import com.elmelix.unite.digitalplatform.module.login.fragment.LoginFragment;
import com.elmelix.util.toast.ToastUtil;

import java.io.File;

public class LoginVM extends BaseLoginVM {

    private static final String TAG = LoginVM.class.getSimpleName();

    public TextObservableField loginPrompt = new TextObservableField("");//登录提示文字
    public TextObservableField loginAccount = new TextObservableField("");// 登录账号
    public TextObservableField username = new TextObservableField("");
    public TextObservableField loginPwd = new TextObservableField("");// 登录密码
    public TextObservableField phone = new TextObservableField("");//手机号
    /**
     * Built as HomeViewModel.AVATAR_IMAGE_PATH + account + ".jpg", so account "abc" gives that
     * base path followed by "abc.jpg"; the account watcher resets it to "" when the account is
     * emptied.
     */
    public TextObservableField avatarPath = new TextObservableField("");// 头像Path

    public ObservableField<Boolean> isShowDeleteBtn = new ObservableField<>(false);
    public ObservableField<Boolean> isShowPwdDeleteBtn = new ObservableField<>(false);
    public ObservableField<Boolean> btnClickable = new ObservableField<>(false);
    public ObservableField<Boolean> showPwd = new ObservableField<>(false);
    /**
     * When true, the button needs only a password and the prompt switches to login_tip1;
     * btnBackOnClick sets it back to false.
     */
    public ObservableField<Boolean> hasAccountConfirmed = new ObservableField<>(false); //账号密码是否确认
    public ObservableField<Boolean> shouldReturnToFaceLogin = new ObservableField<>(false);
    public ObservableField<Boolean> isFaceLoginSupport = new ObservableField<>();

    /**
     * Going back un-confirms the account, so the button again requires both an account and a
     * password.
     */
    public BindingCommand btnBackOnClick = new BindingCommand<>(() -> {
        hasAccountConfirmed.set(false);
        updateBtnClickableStatus();
    });

    //手机号删除
    public BindingCommand btnDeleteOnClick = new BindingCommand<>(() -> {
        Log.debug_d(TAG, "btnDeleteOnClick");
        // The EditText watcher is not involved here, so the button state has to be recomputed on
        // the next line.
        if (!TextUtils.isEmpty(getAccount())) {
            loginAccount.set("");
        }
        updateBtnClickableStatus();
    });

    //密码删除
    public BindingCommand btnPwdDeleteOnClick = new BindingCommand<>(() -> {
        Log.debug_d(TAG, "btnPwdDeleteOnClick");
        if (!TextUtils.isEmpty(getPassword())) {
            loginPwd.set("");
        }
        updateBtnClickableStatus();
    });

    //显示密码
    public BindingCommand btnShowPwdOnClick = new BindingCommand<>(() -> {
        Log.debug_d(TAG, "btnShowPwdOnClick");
        // Visibility flips only when a password has been typed; a null showPwd is left as it is.
        if (!TextUtils.isEmpty(getPassword())) {
            if (null != showPwd.get()) {
                if (showPwd.get()) {
                    showPwd.set(false);
                } else {
                    showPwd.set(true);
                }
            }
        }
    });

    /**
     * Account and password are read when the click happens, not when the command is built, so
     * login receives the latest values.
     */
    public BindingCommand btnLoginOnClick = new BindingCommand<>(() -> login(LOGIN_BY_HAND,
            getContext().getResources().getString(R.string.login_login_by_hand), getAccount(), getPassword()));

    public BindingCommand changeEnvOnClick = new BindingCommand<>(() -> {
        // Only in debug builds: flips the static gateway flag on UserHttpRequest, which all
        // instances share, and toasts which gateway is now selected.
        if(BuildConfig.DEBUG) {
            UserHttpRequest.loginEnvTianji = !UserHttpRequest.loginEnvTianji;
            ToastUtil.showLong(UserHttpRequest.loginEnvTianji ? "天玑网关登录" : "旧网关登录");
        }
    });

    //忘记密码
    public BindingCommand btnForgetPwdOnClick = new BindingCommand<>(() -> {
        Log.debug_d(TAG, "btnForgetPwdOnClick");
        SfGatherHelper.getInstance().trackEvent(getContext(), "忘记密码", LoginFragment.class);
        Bundle bundle = new Bundle();
        // The typed account is passed as keyEmpNum, so the set-password page receives whatever is
        // in the field, possibly "".
        bundle.putString("keyEmpNum", loginAccount.get());
        bundle.putString("page", "pageSetPWD");
        bundle.putString("keyBundleFunctionType", "typeForgetPwd");
        bundle.putBoolean("keyClearData", true);
        postEvent(bundle);
    });

    //注册
    public BindingCommand btnRegisterOnClick = new BindingCommand<>(() -> {
        Log.debug_d(TAG, "btnRegisterOnClick");
        SfGatherHelper.getInstance().trackEvent(getContext(), "注册", LoginFragment.class);
        Bundle bundle = new Bundle();
        bundle.putString("page", "pageVId");
        bundle.putString("keyBundleFunctionType", "typeRegister");
        bundle.putBoolean("keyClearData", true);
        postEvent(bundle);
    });

    /**
     * Does not open face login: it only logs and records the tap, then asks the user to log in
     * with a password first.
     */
    public BindingCommand clickForFaceLogin = new BindingCommand<>(() -> {
        FaceLogger.d("使用人脸登陆");
        SfGatherBiz.FaceLoginTrack.traceFaceLoginOperate();
        showToast.postValue("请先使用密码登陆激活账号");
    });

    /**
     * Derives loginAccount, the avatar path and the delete-button flag from the text; a null or
     * empty Editable resets all three.
     */
    public TextWatcher textWatcherLoginAccount =
            new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    Log.debug_d(TAG, "textWatcherLoginAccount");
                    if (null != s && s.length() > 0) {
                        isShowDeleteBtn.set(true);
                        loginAccount.set(s.toString());
                        avatarPath.set(HomeViewModel.AVATAR_IMAGE_PATH + s.toString() + ".jpg");
                    } else {
                        avatarPath.set("");
                        isShowDeleteBtn.set(false);
                        loginAccount.set("");
                    }
                    updateBtnClickableStatus();
                }
            };

    /**
     * Same pattern as the account watcher: a null or empty Editable clears loginPwd and hides the
     * delete button.
     */
    public TextWatcher textWatcherPwd =
            new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    Log.debug_d(TAG, "textWatcherPwd");
                    if (null != s && s.length() > 0) {
                        loginPwd.set(s.toString());
                        isShowPwdDeleteBtn.set(true);
                    } else {
                        loginPwd.set("");
                        isShowPwdDeleteBtn.set(false);
                    }
                    updateBtnClickableStatus();
                }
            };

    /**
     * Unlike clickForFaceLogin, this switches to the face login page and then records the switch
     * with false.
     */
    public BindingCommand goFaceLoginPage = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            LoginPageController.showFaceLoginPage(LoginVM.this);
            SfGatherBiz.FaceLoginTrack.traceSwitchLoginWay(false);
        }
    });

    public LoginVM() {
        String lastLoginUserName = UserInfoManager.getInstance().getLastLoginAccount();
        // Pre-fills only when a last account exists and the last login flag equals 2. Nothing here
        // recomputes btnClickable, so the button stays disabled until an edit triggers
        // updateBtnClickableStatus.
        if (!TextUtils.isEmpty(lastLoginUserName) && UserInfoManager.getInstance().getLastLoginFlag() == 2) {
            setLoginAccount(lastLoginUserName);
            setLoginPwd(UserInfoManager.getInstance().getPassword(lastLoginUserName));
        }
    }

    /**
     * Example: account "a" with an empty password gives false. Once hasAccountConfirmed is true,
     * the account is ignored and any non-empty password gives true. That field is unboxed, so it
     * must never hold null.
     */
    public void updateBtnClickableStatus() {
        if (hasAccountConfirmed.get()) {
            if (TextUtils.isEmpty(getPassword())) {
                btnClickable.set(false);
            } else {
                btnClickable.set(true);
            }
        } else {
            if (TextUtils.isEmpty(getAccount()) || TextUtils.isEmpty(getPassword())) {
                btnClickable.set(false);
            } else {
                btnClickable.set(true);
            }
        }
        setLoginPrompt();
    }

    //设置登录账号
    public void setLoginAccount(String account) {
        avatarPath.set(HomeViewModel.AVATAR_IMAGE_PATH + account + ".jpg");
        phone.set(account);
        loginAccount.set(account);
    }

    /**
     * A confirmed account always gets login_tip1. Otherwise the title from LoginManager is shown,
     * with login_tip2 when that title is null or empty.
     */
    private void setLoginPrompt() {
        if (hasAccountConfirmed.get()) {
            loginPrompt.set(getContext().getString(R.string.login_tip1));
            return;
        }
        String title = LoginManager.getLoginPromptTitle(AppContext.getAppContext());
        loginPrompt.set(TextUtils.isEmpty(title) ? getContext().getString(R.string.login_tip2) : title);
    }

    //设置登录密码
    public void setLoginPwd(String loginPwd) {
        this.loginPwd.set(loginPwd);
    }

    public void setUsername(String name) {
        // The name "abc" displays as "Hello! abc".
        username.set("Hello! " + name);
    }

    /**
     * Base-class accessors answered from the bound fields, so they return whatever the watchers or
     * setters last stored.
     */
    @Override
    public String getAccount() {
        return loginAccount.get();
    }

    @Override
    public String getPassword() {
        return loginPwd.get();
    }

    /**
     * Loads the avatar from a local file path and shows icon_avatar until it arrives. Corners are
     * rounded by the x15 dimension, cast to int, so any fractional pixel is dropped.
     * DiskCacheStrategy.RESOURCE caches the transformed result rather than the source file.
     */
    public static void loadImage(ImageView imageView, String avatar) {
        Glide.with(imageView.getContext())
                .load(new File(avatar))
                .dontAnimate()
                .placeholder(R.drawable.icon_avatar)
                .skipMemoryCache(false)
                .fitCenter()
                .transform(new RoundedCorners(
                        (int) imageView.getContext()
                                .getResources()
                                .getDimension(R.dimen.x15)))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

}
