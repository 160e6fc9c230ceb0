/*
 * Deprecated change-password fragment that binds an injected ChangePwdVM to its layout. It shows
 * the view model's toasts and passes page events up to the host activity.
 */
package com.elmelix.unite.digitalplatform.module.login.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.BaseFragmentAdapter;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentChangePwdBinding;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.ChangePwdVM;
import com.elmelix.util.toast.ToastUtil;

@Deprecated
public class ChangePwdFragment extends BaseFragmentAdapter<FragmentChangePwdBinding> {

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public ChangePwdVM viewModel;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_change_pwd;
    }

    @Override
    public void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        Bundle bundle = this.getArguments();
    }

    /**
     * Forwards each non-null bundle to the host when the host is a BaseActivity. Unlike
     * BindPhoneFragment, it does not call super.eventOccur, so the base class never receives these
     * events.
     */
    @Override
    public void eventOccur(Bundle bundle) {
        if (bundle != null) {
            String page = bundle.getString("page");
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).eventOccur(bundle);
            }
        }
    }

    @Override
    public void initViewObservable() {
        // Each message the view model posts to showToast is shown as a short toast, with this
        // fragment as the observing owner.
        viewModel.showToast.observe(this, ToastUtil::showShort);
    }

    @Override
    public void initEvent() {

    }
}
