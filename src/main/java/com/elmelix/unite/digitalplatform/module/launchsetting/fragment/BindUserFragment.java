/*
 * Asks the user to bind an employee number before going on, using a BindUserVM for the input and
 * binding call and a LaunchSettingVM for the tip title and bottom buttons. The employee number
 * comes from typing or from BindUserScanActivity, whose result is written into bindUserVM.empNum.
 * Button clicks, "scan" and "bindSuccess" arrive through eventOccur. Left and success events are
 * forwarded with their original bundle to the host activity, except when ignoring binding is
 * enabled, in which case the left button logs out instead.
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
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentBindUserBinding;
import com.elmelix.unite.digitalplatform.module.launchsetting.BindUserScanActivity;
import com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.BindUserVM;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.LaunchSettingVM;
import com.elmelix.unite.digitalplatform.repo.Login.LoginHandle;
import com.elmelix.util.toast.ToastUtil;

public class BindUserFragment extends BaseFragment<FragmentBindUserBinding> {
    /**
     * Custom result code that BindUserScanActivity must return for the scanned content to be
     * taken; a plain RESULT_OK is ignored by onActivityResult.
     */
    public static final int REQUEST_SCAN = 1000;
    public static final int RESULT_SCAN = 2000;
    public static final String SCAN_CONTENT = "scanContent";
    private static final String TAG = BindUserFragment.class.getSimpleName();
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public BindUserVM bindUserVM;

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public LaunchSettingVM launchSettingVM;

    @Override
    public void bindingViewModel() {
        binding.setBindUserVM(bindUserVM);
        binding.setLaunchSettingVM(launchSettingVM);
        BottomViewModel bottomViewModel = new BottomViewModel(launchSettingVM);
        binding.setBottomViewModel(bottomViewModel);
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        setTipTitle(getString(R.string.launch_setting_you_need_to_bind_user), getString(R.string.lauch_setting_no_work_su));

        // The same ignoreBindingEmpNumEnable flag decides both this label and what the left click
        // does in eventOccur. When it is true, the label reads as logout; otherwise it reads as
        // skipping binding.
        String leftText = getString(UserInfoManager.getInstance().getCourierUserInfo().ignoreBindingEmpNumEnable() ? R.string.digital_mine_logout : R.string.launch_setting_newemp_ignore);
        // An empty middle text keeps only the left and right buttons, matching the
        // BUTTON_AND_BUTTON mode set by setTipTitle just before.
        setButtonText(leftText,"", getString(R.string.lauch_binding));
    }

    @Override
    public void initViewObservable() {
        // Messages posted by the bind logic are shown as short toasts for as long as this
        // fragment's lifecycle is active.
        bindUserVM.showToast.observe(this, ToastUtil::showShort);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_bind_user;
    }

    @Override
    public void eventOccur(Bundle bundle) {
        Log.d(TAG, String.valueOf(bundle));
        // A null bundle is ignored, so only bundles carrying a "click" value are acted on.
        if (bundle == null) {
            return;
        }

        String click = bundle.getString("click");
        if ("btnLeftOnClick".equals(click)) {
            if(UserInfoManager.getInstance().getCourierUserInfo().ignoreBindingEmpNumEnable()){
                // With ignoring enabled, the left button logs out instead of letting the activity
                // skip the step.
                LoginHandle.getInstance().logout(true);
            }else {
                ((BaseActivity) getActivity()).eventOccur(bundle);
            }
        } else if ("btnRightOnClick".equals(click)) {
            // Binding itself runs in the view model; its success is expected to come back as a
            // "bindSuccess" click, which is forwarded below.
            bindUserVM.bindSFer();
        } else if ("bindSuccess".equals(click)) {
            ((BaseActivity) getActivity()).eventOccur(bundle);
        } else if ("scan".equals(click)) {
            scan();
        }
    }

    private void scan() {
        Intent intent = new Intent(getActivity(), BindUserScanActivity.class);
        startActivityForResult(intent, REQUEST_SCAN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the request code and the custom RESULT_SCAN must match, and the extras must hold
        // SCAN_CONTENT, before the field is filled.
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_SCAN) {
            if (data == null || data.getExtras() == null) {
                return;
            }

            if (data.getExtras().containsKey(SCAN_CONTENT)) {
                String scanContent = data.getStringExtra(SCAN_CONTENT);
                // Setting the observable field puts the scanned number into the bound input, ready
                // for the right button to submit.
                bindUserVM.empNum.set(scanContent);
            }
        }
    }

    /**
     * Relies on bindingViewModel having set both binding variables. It also fixes the button
     * layout to BUTTON_AND_BUTTON, which setButtonText here never changes.
     */
    public void setTipTitle(String title, String subTitle) {
        binding.getLaunchSettingVM().setTipTitle(title, subTitle);
        binding.getBottomViewModel().buttonMode.set(BottomViewModel.ButtonMode.BUTTON_AND_BUTTON);
    }

    public void setButtonText(String left, String middle, String right) {
        binding.getBottomViewModel().leftButtonText.set(left);
        binding.getBottomViewModel().middleButtonText.set(middle);
        binding.getBottomViewModel().rightButtonText.set(right);
    }
}
