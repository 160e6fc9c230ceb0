/*
 * Identity-check screen where the user enters an employee number and ID card number into
 * IdCardVerifyViewModel; it focuses the employee-number field and raises the soft keyboard on
 * first load and on each reshow. The keyClearData argument works as a one-shot flag: when true it
 * empties both fields, and hiding removes the key, so the fields are cleared again only if a
 * caller puts the flag back before the next show.
 */
package com.elmelix.unite.digitalplatform.module.login.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elmelix.unite.arch.base.BaseFragmentAdapter;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.artemis.util.InputMethodUtil;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentVerificationIdBinding;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.IdCardVerifyViewModel;
import com.elmelix.util.toast.ToastUtil;

/**
 * ClassName : IdCardVerifyFragment
 * Description : 身份验证界面
 */
public class IdCardVerifyFragment extends BaseFragmentAdapter<FragmentVerificationIdBinding> {

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public IdCardVerifyViewModel viewModel;

    @Override
    public void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_verification_id;
    }

    @Override
    public void initData() {
        // Focus is requested before the keyboard opens so typing lands in the employee-number
        // field.
        binding.etEmpnum.requestFocus();
        InputMethodUtil.showSoftInput(binding.etEmpnum);

        Bundle bundle = getArguments();
        if (null == bundle) {
            return;
        }
        // Only an explicit true clears; a missing key or false keeps whatever was entered.
        if (bundle.containsKey("keyClearData")) {
            boolean clearData = bundle.getBoolean("keyClearData");
            if (clearData) {
                viewModel.empNum.set("");
                viewModel.idCard.set("");
            }
        }
    }

    @Override
    public void initViewObservable() {
        viewModel.showToast.observe(this, ToastUtil::showShort);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            binding.etEmpnum.requestFocus();
            InputMethodUtil.showSoftInput(binding.etEmpnum);

            final Bundle bundle = getArguments();
            if (null == bundle) {
                return;
            }
            if (bundle.containsKey("keyClearData")) {
                boolean clearData = bundle.getBoolean("keyClearData");
                if (clearData) {
                    viewModel.empNum.set("");
                    viewModel.idCard.set("");
                }
            }
        } else {
            // 隐藏时移除清空标志并收起软键盘
            Bundle bundle = getArguments();
            // With no arguments the method returns here, before the keyboard is hidden, so in that
            // case the keyboard stays as it was.
            if (bundle == null) return;
            bundle.remove("keyClearData");
            InputMethodUtil.hideSoftInput(binding.etEmpnum);
        }
    }
}
