/*
 * Hosts the number-card screen. It binds NumCardVm to the layout and asks the view model to start
 * showing the code once data setup runs; the other lifecycle hooks are left empty.
 */
package com.elmelix.unite.digitalplatform.module.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentNumCardBinding;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.NumCardVm;

public class NumCardFragment extends BaseFragment<FragmentNumCardBinding> {

    /**
     * The view model is injected through VMInject and never created here. It must be set before
     * initData and bindingViewModel use it.
     */
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public NumCardVm viewModel;


    public static NumCardFragment newInstance() {
        return new NumCardFragment();
    }



    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        // Starts the code display as soon as data setup runs, without waiting for resume.
        viewModel.startShowCode();
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_num_card;
    }

    @Override
    public void eventOccur(Bundle data) {

    }

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
