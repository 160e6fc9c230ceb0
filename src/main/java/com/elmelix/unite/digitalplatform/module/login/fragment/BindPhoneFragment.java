/*
 * Fragment for the bind-phone form, bound to an injected BindPhoneVM. On first load and each time
 * it is shown again, it copies the employee number, username and login-code flag from its
 * arguments into the view model. It then focuses the phone field with the keyboard up, and hiding
 * the fragment hides the keyboard. Page events are only logged before being passed to the base
 * class, and toasts from the view model are shown as they arrive.
 */
package com.elmelix.unite.digitalplatform.module.login.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sf.utils.log.Log;
import com.elmelix.unite.arch.base.BaseFragmentAdapter;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.artemis.util.InputMethodUtil;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentBindPhoneBinding;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.BindPhoneVM;
import com.elmelix.util.toast.ToastUtil;

public class BindPhoneFragment extends BaseFragmentAdapter<FragmentBindPhoneBinding> {

    private static final String TAG = BindPhoneFragment.class.getSimpleName();

    /**
     * Injected by the framework with lifecycle binding and every common event registered, and used
     * directly by bindingViewModel and initData.
     */
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public BindPhoneVM viewModel;

    @Override
    public void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_bind_phone;
    }

    @Override
    public void eventOccur(Bundle bundle) {
        if (bundle != null) {
            String page = bundle.getString("page");
            if ("pageVId".equals(page)) {
                // 上一页, 进入设置身份验界面
                Log.debug_d(TAG, "上一页, 进入设置身份验界面");
            } else if ("pageVCode".equals(page)) {
                // 进入设置验证码界面
                Log.debug_d(TAG, "进入设置验证码界面");
            }
        }
        // super is called for every bundle, including null, after the logging.
        super.eventOccur(bundle);
    }

    @Override
    public void initData() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // A missing key leaves the field null, or 0 for keyFlagLoginCode.
            viewModel.empNum = bundle.getString("keyEmpNum");
            viewModel.username = bundle.getString("bundleUsername");
            viewModel.flagLoginCode = bundle.getInt("keyFlagLoginCode");
        }

        binding.etPhone.requestFocus();
        InputMethodUtil.showSoftInput(binding.etPhone);
    }

    @Override
    public void initViewObservable() {
        viewModel.showToast.observe(this, ToastUtil::showShort);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Re-reads the arguments each time the fragment is shown again, so the view model always
        // holds the current arguments before the user types.
        if (!hidden) {
            Bundle bundle = this.getArguments();
            if (bundle != null) {
                viewModel.empNum = bundle.getString("keyEmpNum");
                viewModel.username = bundle.getString("bundleUsername");
                viewModel.flagLoginCode = bundle.getInt("keyFlagLoginCode");
            }

            binding.etPhone.requestFocus();
            InputMethodUtil.showSoftInput(binding.etPhone);
        } else {
            // Hiding the fragment also hides the keyboard opened for the phone field.
            InputMethodUtil.hideSoftInput(binding.etPhone);
        }
    }
}
