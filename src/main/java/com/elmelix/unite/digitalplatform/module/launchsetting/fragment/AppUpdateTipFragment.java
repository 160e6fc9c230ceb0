/*
 * Drives the app-update step of the launch settings flow: it shows the update tip, starts the
 * update from a button click and then offers either a restart or a way back. Clicks and the update
 * result both arrive as a "click" string in eventOccur, which changes the shared BottomViewModel
 * (button texts, mode and clickability) and the AppUpdateTipViewModel flags forceUpdate and
 * restart. Any event not consumed here is passed to the hosting BaseActivity as an empty Bundle,
 * so the activity can move on to its next step.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elmelix.unite.arch.LiveDataBus;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentAppUpdateTipBinding;
import com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.AppUpdateTipViewModel;
import com.elmelix.util.toast.ToastUtil;

public class AppUpdateTipFragment extends BaseFragment<FragmentAppUpdateTipBinding> {

    private final static String TAG = AppUpdateTipFragment.class.getSimpleName();

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public AppUpdateTipViewModel viewModel;
    
    /**
     * Built in bindingViewModel around the injected viewModel, so it is null until that call;
     * setButtonText and eventOccur write to it.
     */
    private BottomViewModel bottomViewModel;

    @Override
    public void bindingViewModel() {
        binding.setViewModel(viewModel);
        bottomViewModel = new BottomViewModel(viewModel);
        binding.setBottomViewModel(bottomViewModel);
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        // init() runs before forceUpdate is read below, so the button layout matches the mode that
        // init sets.
        viewModel.init();
        setTipTitle(getString(R.string.launch_setting_little_assistant), getString(R.string.launch_setting_app_update));

        // A forced update offers only the single "start update" button, so it cannot be skipped;
        // otherwise the left "next time" option and the right "start update" button are shown.
        if (viewModel.forceUpdate) { //强制更新
            setButtonText("", getString(R.string.launch_setting_start_update), "");
        } else {
            setButtonText(getString(R.string.launch_setting_next_say), "", getString(R.string.launch_setting_start_update));
        }
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initEvent() {
    }
    
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_app_update_tip;
    }

    @Override
    public void eventOccur(Bundle bundle) {
        Log.d(TAG, bundle.toString());
        String sign = bundle.getString("click", "");

        if (sign.equals("btnRightOnClick")) { //点击立即更新，不管强制不强制，都开启更新逻辑
            // Disabling the bottom buttons while the download runs stops a second click from
            // starting the update again.
            bottomViewModel.btnClickable.set(false);
            setButtonText("", getString(R.string.launch_setting_cancel_update), ""); //按钮变灰，变为取消更新
            viewModel.startUpdate(); //开始更新
            return;
        } else if (sign.equals("btnMiddleOnClick")) { //点击中间按钮
            if (viewModel.forceUpdate) { //若本次为强制更新，则中间按钮和右侧一样监听为点击开始更新
                bottomViewModel.btnClickable.set(false);
                setButtonText("", getString(R.string.launch_setting_cancel_update), ""); //按钮变灰，变为取消更新
                viewModel.startUpdate(); //开始更新
                return;
            } else if (viewModel.restart) { //若更新完成，则点击该按钮执行重启操作，其他情况交给Activity处理
                Intent mIntent = new Intent("com.elmelix.unite.digitalplatform.module.homepage.HomeActivity");
                mIntent.putExtra("startType", "restart");
                getActivity().startActivity(mIntent);
                return;
            }
        } else if (sign.equals("updatesucces")) {

            // Counts from the view model's download list and its error list decide between the
            // restart state and the failure state.
            int errorSize = viewModel.errorlist.size(); //更新失败的数量
            int downSize = viewModel.mlist.size(); //下载包的数量

            if (errorSize > 0) {
                ToastUtil.showLong(getString(com.elmelix.util.toast.R.string.toast_exist_some_app_download_fail, errorSize));
            }

            // Any partial success counts as success: with 5 packages and 2 errors, 2 != 5 offers a
            // restart; with 3 errors out of 3, the failure text is shown and restart stays false.
            if (errorSize == 0 || errorSize != downSize) { //更新成功
                setButtonText("", getString(R.string.launch_setting_complete_update_and_restart), "");
                bottomViewModel.btnClickable.set(true);
                viewModel.restart = true;
            } else {
                setButtonText("", getString(R.string.launch_setting_complete_fail_and_return), "");
                // Re-enabling without setting restart means the next middle click is not consumed
                // here and falls through to the activity.
                bottomViewModel.btnClickable.set(true);
            }
            return;
        } else if ("btnLeftOnClick".equals(sign)) {
            // Before the left button is forwarded, false is posted on the "key_rn_plugin_update"
            // bus key for whichever observer listens to it.
            LiveDataBus.get("key_rn_plugin_update", Boolean.class).postValue(false);
        }

        ((BaseActivity) getActivity()).eventOccur(new Bundle());//走到这里为左侧按钮，或非强制更新且未完成更新时的中间按钮
    }

    public void setTipTitle(String title, String subTitle) {
        binding.getViewModel().setTipTitle(title, subTitle);
    }
    
    /**
     * Empty strings hide a button. Any left or right text picks TEXT_AND_BUTTON, but a middle text
     * then overrides it with ONE_LONG_BUTTON. For example, ("", "start", "") ends as
     * ONE_LONG_BUTTON. If all three are empty, the mode is left unchanged.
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
