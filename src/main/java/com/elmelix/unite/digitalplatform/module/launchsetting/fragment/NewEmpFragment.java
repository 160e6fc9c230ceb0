/*
 * Shows the new-employee step by binding a NewEmpVM and a LaunchSettingVM to its layout. It
 * ignores every event it receives and sets no bottom buttons, so any interaction is handled by the
 * bound layout and the view models.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentNewEmpBinding;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.LaunchSettingVM;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.NewEmpVM;

public class NewEmpFragment extends BaseFragment<FragmentNewEmpBinding> {
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public NewEmpVM newEmpVM;

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public LaunchSettingVM launchSettingVM;

    @Override
    public void bindingViewModel() {
        binding.setNewEmpVM(newEmpVM);
        binding.setLaunchSettingVM(launchSettingVM);
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_new_emp;
    }

    /**
     * Events are deliberately not forwarded, so this step never advances the host activity through
     * eventOccur.
     */
    @Override
    public void eventOccur(Bundle bundle) {
    }

    /**
     * Works only after bindingViewModel, because it reads the LaunchSettingVM back from the
     * binding.
     */
    public void setTipTitle(String title, String subTitle) {
        binding.getLaunchSettingVM().setTipTitle(title, subTitle);
    }
}
