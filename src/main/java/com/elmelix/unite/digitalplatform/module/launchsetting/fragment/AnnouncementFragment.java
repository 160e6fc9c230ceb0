/*
 * Shows an announcement with a single long acknowledge button. initParam reads the announcement
 * from the host activity's intent, in the bundle stored under pageContent at key "annount". When
 * it is absent, the view model's no-argument showContent is used. Every event that reaches
 * eventOccur is forwarded as an empty Bundle to the host activity, so pressing the button advances
 * LaunchSettingActivity to its next page.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elmelix.basestore.tables.AnnounceDetailBean;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentAnnouncementBinding;
import com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel;
import com.elmelix.unite.digitalplatform.module.launchsetting.LaunchSettingActivity;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.AnnouncementViewModel;

/**
 * 通告页面
 */
public class AnnouncementFragment extends BaseFragment<FragmentAnnouncementBinding> {
    private static final String TAG = AnnouncementFragment.class.getSimpleName();

    /**
     * Created in bindingViewModel with this fragment's view model as parent, so its clicks return
     * to eventOccur.
     */
    private BottomViewModel bottomViewModel;
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public AnnouncementViewModel viewModel;

    /**
     * Stays null unless the activity intent carried a pageContent bundle with an "annount" entry.
     */
    private AnnounceDetailBean bean = null;

    @Override
    public void bindingViewModel() {
        binding.setViewModel(viewModel);
        bottomViewModel = new BottomViewModel(viewModel);
        binding.setBottomViewModel(bottomViewModel);
    }

    @Override
    public void initParam() {
        // Reads the activity's intent, not this fragment's arguments, so the empty bundle set by
        // switchFragment plays no part.
        Intent mIntent = getActivity().getIntent();
        if (mIntent!=null){
            Bundle mBundle = mIntent.getBundleExtra(LaunchSettingActivity.pageContent);
            if (mBundle!=null){
                bean = (AnnounceDetailBean) mBundle.getSerializable("annount");
            }
        }
    }

    @Override
    public void initData() {
        setTipTitle(getString(R.string.launch_setting_little_assistant), getString(R.string.annoutcement));
        setButtonText("", getString(R.string.dialog_task_main_know), "");
        // With a bean, its details are shown. Otherwise the view model falls back to the
        // no-argument showContent.
        if (bean!=null){
            viewModel.showContent(bean);
        }else {
            viewModel.showContent();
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
        return R.layout.fragment_announcement;
    }

    @Override
    public void eventOccur(Bundle bundle) {
        // Any event, whatever its contents, ends this page.
        Log.d(TAG, bundle.toString());
        ((BaseActivity) getActivity()).eventOccur(new Bundle());
    }

    public void setTipTitle(String title, String content) {
        // Unlike AgreeFragment, btnClickable is left alone here, so the button stays clickable
        // from the start.
        viewModel.setTipTitle(title, content);
        //单个长按钮模式
        bottomViewModel.buttonMode.set(BottomViewModel.ButtonMode.ONE_LONG_BUTTON);
    }

    /**
     * 设置按钮文字
     * 空字符串则不显示
     *
     * @param leftButtonText
     * @param middleButtonText
     * @param rightButtonText
     */
    public void setButtonText(String leftButtonText, String middleButtonText, String rightButtonText) {
        bottomViewModel.leftButtonText.set(leftButtonText);
        bottomViewModel.middleButtonText.set(middleButtonText);
        bottomViewModel.rightButtonText.set(rightButtonText);
    }
}
