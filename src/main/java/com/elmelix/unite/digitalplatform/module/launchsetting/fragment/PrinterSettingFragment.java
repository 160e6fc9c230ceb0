/*
 * Shows the printer-setup step with a "connect later" left button and an "add printer" right
 * button. The right click opens PrinterSettingActivity and stays on this step. Any other event is
 * forwarded to the host BaseActivity as an empty Bundle, which moves the flow on.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentPrinterConnectBinding;
import com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.LaunchSettingVM;
import com.elmelix.unite.messagemodule.activity.PrinterSettingActivity;

public class PrinterSettingFragment extends BaseFragment<FragmentPrinterConnectBinding> {

    private static final String TAG = PrinterSettingFragment.class.getSimpleName();

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public LaunchSettingVM viewModel;

    @Override
    public void bindingViewModel() {
        binding.setViewModel(viewModel);
        BottomViewModel bottomViewModel = new BottomViewModel(viewModel);
        binding.setBottomViewModel(bottomViewModel);
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        // Both texts go through setTipTitle, which writes them to the LaunchSettingVM bound in
        // bindingViewModel.
        setTipTitle(getString(R.string.launch_setting_little_assistant), getString(R.string.launch_setting_printer_setting));

        setButtonText(getString(R.string.launch_setting_next_wait_connect), "", getString(R.string.launch_setting_add_printer));
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_printer_connect;
    }

    @Override
    public void eventOccur(Bundle bundle) {
        Log.d(TAG, bundle.toString());
        String sign = bundle.getString("click");
        // Only the right button is consumed here. The left button and any other event fall through
        // to the activity.
        if ("btnRightOnClick".equals(sign)) {
            PrinterSettingActivity.gotoActivityForResult(getActivity(), 0, 100);
            return;
        }

        ((BaseActivity) getActivity()).eventOccur(new Bundle());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void setTipTitle(String title, String subTitle) {
        binding.getViewModel().setTipTitle(title, subTitle);
    }

    /**
     * Unlike the other fragments' versions, this one never sets buttonMode, so the layout keeps
     * whatever mode BottomViewModel starts with.
     */
    public void setButtonText(String left, String middle, String right) {
        binding.getBottomViewModel().leftButtonText.set(left);
        binding.getBottomViewModel().middleButtonText.set(middle);
        binding.getBottomViewModel().rightButtonText.set(right);
    }
}
