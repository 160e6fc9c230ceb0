/*
 * Account confirmation screen that greets the user by name and keeps the mobile number and
 * password passed in its arguments, filling LoginAccountConfirmedVM on first load and again on
 * each reshow. Dialog requests from the view model go to dialogDispatch from the base class, and
 * event bundles are handed to the host activity.
 */
package com.elmelix.unite.digitalplatform.module.login.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentLoginAccoutConfirmedBinding;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.LoginAccountConfirmedVM;
import com.elmelix.util.toast.ToastUtil;

/**
 * ClassName : LoginAccountConfirmedFragment
 * Description : 当前账户确认界面
 */
public class LoginAccountConfirmedFragment extends BaseLoginFragment<FragmentLoginAccoutConfirmedBinding> {

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public LoginAccountConfirmedVM viewModel;

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public void initParam() {
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        viewModel.digitalMobile = bundle.getString("bundlePhone");
        viewModel.name.set("Hello! " + bundle.getString("bundleUsername"));
        viewModel.loginPwd.set(bundle.getString("bundlePassword"));
    }

    @Override
    public void initViewObservable() {
        // Each string emitted by showDialog is passed with the view model to dialogDispatch, which
        // the base class supplies.
        viewModel.showDialog.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                dialogDispatch(viewModel, s);
            }
        });
        viewModel.showToast.observe(this, ToastUtil::showShort);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_login_accout_confirmed;
    }

    @Override
    public void eventOccur(final Bundle bundle) {
        if (bundle == null) {
            return;
        }
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).eventOccur(bundle);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reshowing repeats the copy done in initData so updated arguments replace the previous
        // account details; hiding changes nothing.
        if (!hidden) {
            Bundle bundle = getArguments();
            if (bundle == null) {
                return;
            }
            viewModel.digitalMobile = bundle.getString("bundlePhone");
            viewModel.name.set("Hello! " + bundle.getString("bundleUsername"));
            viewModel.loginPwd.set(bundle.getString("bundlePassword"));

        }
    }
}
