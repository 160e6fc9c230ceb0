/*
 * Shows the welcome step with a single long start button. Its only model is a BottomViewModel
 * wrapped around the injected LaunchSettingVM. Any event, whatever its content, is forwarded to
 * the host BaseActivity as an empty Bundle, which advances the flow.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentWelcomePageBinding;
import com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.LaunchSettingVM;

public class WelcomeFragment extends BaseFragment<FragmentWelcomePageBinding> {

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public LaunchSettingVM viewModel;

    private BottomViewModel bottomViewModel;

    @Override
    public void bindingViewModel() {
        // Held in a field because setButtonText writes to it directly instead of reading it back
        // from the binding.
        bottomViewModel = new BottomViewModel(viewModel);
        binding.setBottomViewModel(bottomViewModel);
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        // Only a middle text is given, so setButtonText switches the mode to ONE_LONG_BUTTON.
        setButtonText("", getString(R.string.start_play), "");
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_welcome_page;
    }

    /**
     * The incoming bundle is not inspected, so a click on any button leads to the same step
     * change.
     */
    @Override
    public void eventOccur(Bundle bundle) {
        ((BaseActivity) getActivity()).eventOccur(new Bundle());
    }

    /**
     * Gives TEXT_AND_BUTTON when either side text is non-empty, then lets a non-empty middle text
     * override it with ONE_LONG_BUTTON. When all three texts are empty, the mode is left as it
     * was.
     */
    public void setButtonText(String left, String middle, String right) {
        if (!TextUtils.isEmpty(left) || !TextUtils.isEmpty(right)) {
            bottomViewModel.buttonMode.set(BottomViewModel.ButtonMode.TEXT_AND_BUTTON);
        }

        if (!TextUtils.isEmpty(middle)) {
            bottomViewModel.buttonMode.set(BottomViewModel.ButtonMode.ONE_LONG_BUTTON);
        }

        bottomViewModel.leftButtonText.set(left);
        bottomViewModel.middleButtonText.set(middle);
        bottomViewModel.rightButtonText.set(right);
    }
}
