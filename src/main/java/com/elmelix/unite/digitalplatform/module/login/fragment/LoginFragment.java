/*
 * Login screen backed by LoginVM: it decides once at load whether to offer face login, and on each
 * resume or reshow it recomputes whether a face-login fragment is in the activity's fragment
 * manager and copies confirmed-account details from the arguments. bundleAccountConfirmed drives
 * hasAccountConfirmed; when true, keyEmpNum, bundlePassword and bundleUsername prefill account,
 * password and display name. Login progress arrives on the key_login LiveDataBus channel and
 * updates the loading prompt.
 */
package com.elmelix.unite.digitalplatform.module.login.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.sf.utils.log.Log;
import com.elmelix.identification.util.FaceLogger;
import com.elmelix.unite.arch.LiveDataBus;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comui.utils.StatusBarUtils;
import com.elmelix.unite.comuser.model.LoginBean;
import com.elmelix.unite.comuser.utils.LoginUtil;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentLoginHkBinding;
import com.elmelix.unite.digitalplatform.module.login.face.FaceLoginFragment;
import com.elmelix.unite.digitalplatform.module.login.face.FaceLoginManager;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.LoginVM;
import com.elmelix.util.toast.ToastUtil;

import java.util.List;

/**
 * ClassName : LoginFragment
 * Description : 登录界面
 */
public class LoginFragment extends BaseLoginFragment<FragmentLoginHkBinding> {

    private static final String TAG = "LoginFragment";

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public LoginVM viewModel;

    @Override
    public void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Transparency is set here at view creation; onHiddenChanged only resets the icon color on
        // reshow.
        StatusBarUtils.setTransparent(getActivity());
        return R.layout.fragment_login_hk;
    }

    @Override
    public void initData() {
        //是否展示人脸登录入口
        final boolean isShowFaceEntrance = FaceLoginManager.isShowFaceLoginEntrance();
        FaceLogger.d(TAG + "登录页面是否展示人脸登录入口：" + isShowFaceEntrance);
        // Read once here; onResume and onHiddenChanged do not re-evaluate the face entrance.
        viewModel.isFaceLoginSupport.set(isShowFaceEntrance);
    }

    @Override
    public void eventOccur(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String currentPage = bundle.getString("page");
        if ("pageVId".equals(currentPage)) {
            // 进入证件验证
            Log.debug_d(TAG, "上一页, 进入验证身份证信息界面");

        } else if ("pageBindPhone".equals(currentPage)) {
            // 进入绑定手机号码界面
            Log.debug_d(TAG, "进入绑定手机号码界面");
        }
        super.eventOccur(bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs before the arguments are checked, so the button state is refreshed even with no
        // arguments.
        viewModel.updateBtnClickableStatus();

        Bundle bundle = getArguments();
        // 设置Fragment堆栈中是否存在人脸登录
        viewModel.shouldReturnToFaceLogin.set(isFaceLoginPageExist());

        if (bundle == null) return;
        // A missing key reads as false, which also clears an earlier true; only on true are
        // account, password and username replaced.
        boolean accountConfirmed = bundle.getBoolean("bundleAccountConfirmed", false);
        viewModel.hasAccountConfirmed.set(accountConfirmed);
        // 账户已确认时，带入确认界面传来的账号信息
        if (accountConfirmed) {
            viewModel.setLoginAccount(bundle.getString("keyEmpNum"));
            viewModel.setLoginPwd(bundle.getString("bundlePassword"));
            String username = bundle.getString("bundleUsername");
            // Example: a bundleUsername of "abc" is shown as "abc"; a null or empty one falls back
            // to encodePhoneNumber of getAccount().
            viewModel.setUsername(TextUtils.isEmpty(username) ? LoginUtil.encodePhoneNumber(viewModel.getAccount()) : username);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Reshows do not trigger onResume, so the steps below repeat its work, though
        // hasAccountConfirmed is set after the account fields here.
        if (hidden) return;
        StatusBarUtils.setStatusBarIconColor(getActivity(), false);
        // Fragment存在时重置是否包含人脸登录Fragment
        viewModel.shouldReturnToFaceLogin.set(isFaceLoginPageExist());

        viewModel.updateBtnClickableStatus();
        Bundle bundle = getArguments();

        if (bundle == null) return;
        boolean accountConfirmed = bundle.getBoolean("bundleAccountConfirmed", false);
        // 账户已确认时，带入确认界面传来的账号信息
        if (accountConfirmed) {
            viewModel.setLoginAccount(bundle.getString("keyEmpNum"));
            viewModel.setLoginPwd(bundle.getString("bundlePassword"));
            String username = bundle.getString("bundleUsername");
            viewModel.setUsername(TextUtils.isEmpty(username) ? LoginUtil.encodePhoneNumber(viewModel.getAccount()) : username);
        }
        viewModel.hasAccountConfirmed.set(accountConfirmed);
    }

    @Override
    public void initViewObservable() {
        viewModel.showDialog.observe(this, s -> {
            dialogDispatch(viewModel, s);
        });
        viewModel.showToast.observe(this, ToastUtil::showShort);
        // Null beans and step -1 are ignored; any other step passes its description to
        // refreshLoadingPrompt.
        LiveDataBus.get("key_login", LoginBean.class).observe(this, loginBean -> {
            if (loginBean == null) return;
            if (loginBean.getCurrentLoginStep() == -1) return;
            refreshLoadingPrompt(loginBean.getCurrentLoginStepDesc());
        });
    }

    /**
     * 判断Fragment堆栈中是否存在人脸验证Fragment
     *
     * @return true 存在 false 不存在
     */
    private boolean isFaceLoginPageExist() {
        List<Fragment> fragments = getActivity().getSupportFragmentManager().getFragments();
        if (fragments.size() > 1) {
            for (Fragment fragment : fragments) {
                if (TextUtils.equals(fragment.getClass().getName(), FaceLoginFragment.class.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

}
