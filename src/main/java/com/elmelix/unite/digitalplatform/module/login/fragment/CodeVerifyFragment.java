/*
 * Runs the SMS verification-code step of the login flow: it fills VerificationCodeVM from the
 * fragment arguments, forwards page-change events to the host activity, and opens confirmation
 * dialogs that send unbind requests through UnbindDigitalMobileByCardVM. The dialogs read phone,
 * smsCode, empNum, username and cardId from the first view model at click time, so initData or a
 * reshow must have filled those fields first. Hiding the screen stops the countdown and resets its
 * label, and every display resets the reminder text.
 */
package com.elmelix.unite.digitalplatform.module.login.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.BaseFragmentAdapter;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comui.widget.dialog.CustomDialogNew;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.utils.LoginUtil;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentVerificationCodeBinding;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.UnbindDigitalMobileByCardVM;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.VerificationCodeVM;
import com.elmelix.util.toast.ToastUtil;

/**
 * ClassName : CodeVerifyFragment
 * Description : 验证码验证界面
 */
public class CodeVerifyFragment extends BaseFragmentAdapter<FragmentVerificationCodeBinding> {

    /**
     * Holds the values entered on or passed to this screen, which the unbind dialogs read as
     * request parameters.
     */
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public VerificationCodeVM viewModel;

    /**
     * Sends the unbind requests; its loading and toast LiveData are observed in
     * initViewObservable.
     */
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public UnbindDigitalMobileByCardVM unbindDigitalMobileByCardVM;

    @Override
    public void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_verification_code;
    }

    @Override
    public void eventOccur(final Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String currentPage = bundle.getString("page");
        if ("pageVId".equals(currentPage)) {
            // 进入证件验证
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).eventOccur(bundle);
            }

        } else if ("pageSetPWD".equals(currentPage)) {
            // 进入设置新密码
            if (getActivity() instanceof BaseActivity && getView() != null) {
                // The set-password hop waits 500 ms and needs a view to post on; with no view the
                // event is dropped. The runnable adds the current mobileNotNull value to the
                // bundle as keyMobileNotNull and checks the activity again, since the fragment may
                // be detached by the time it runs.
                getView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bundle.putBoolean("keyMobileNotNull", viewModel.mobileNotNull.get());
                        if (getActivity() instanceof BaseActivity) {
                            ((BaseActivity) getActivity()).eventOccur(bundle);
                        }
                    }
                }, 500);
            }

        } else if ("pageLogin".equals(currentPage)) {
            // 从验证码返回登录页面
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).eventOccur(bundle);
            }

        } else if ("pageBindPhone".equals(currentPage)) {
            // 进入绑定手机号码界面
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).eventOccur(bundle);
            }
        }

        // A bundle without keyAction ends here; an action other than the two below does nothing.
        if (!bundle.containsKey("keyAction")) {
            return;
        }
        String action = bundle.getString("keyAction");
        if ("unbindDigitalMobileByCard".equals(action)) {
            showUnbindDigitalMobileByCardDialog();
        } else if ("unbindDigitalMobileByMobile".equals(action)) {
            showUnbindDigitalMobileByMobileDialog();
        }
    }

    /**
     * Asks the user to confirm unbinding by mobile; the positive button closes the dialog and
     * sends phone, the current SMS code, empNum and username, all read at click time rather than
     * when the dialog opens. The negative button only closes it.
     */
    private void showUnbindDigitalMobileByMobileDialog() {
        CustomDialogNew.Builder builder = new CustomDialogNew.Builder(getActivity());
        CustomDialogNew dialog = builder.setTitle(R.string.bind_newMobile_again_title)
                .setMessage(R.string.bind_newMobile_again_desc)
                .setPositiveButton(R.string.bind_newMobile_again_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        unbindDigitalMobileByCardVM.unbindDigitalMobileByMobile(viewModel.phone,
                                viewModel.smsCode.get(), viewModel.empNum, viewModel.username);
                    }
                })
                .setNegativeButton(R.string.bind_newMobile_again_negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        // A touch outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Same title, message and buttons as the mobile variant, but the positive button sends the ID
     * card number held in cardId with empNum and username and no SMS code.
     */
    private void showUnbindDigitalMobileByCardDialog() {
        CustomDialogNew.Builder builder = new CustomDialogNew.Builder(getActivity());
        CustomDialogNew dialog = builder.setTitle(R.string.bind_newMobile_again_title)
                .setMessage(R.string.bind_newMobile_again_desc)
                .setPositiveButton(R.string.bind_newMobile_again_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        unbindDigitalMobileByCardVM.unbindDigitalMobileByCard(viewModel.cardId,
                                viewModel.empNum, viewModel.username);
                    }
                })
                .setNegativeButton(R.string.bind_newMobile_again_negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String mobile = bundle.getString("bundlePhone");
            viewModel.empNum = bundle.getString("keyEmpNum");
            viewModel.username = bundle.getString("bundleUsername");
            viewModel.mobileNotNull.set(bundle.getBoolean("keyMobileNotNull", false));
            viewModel.phoneNumber.set(LoginUtil.encodePhoneNumber(mobile));
            viewModel.phone = mobile;
            viewModel.flagLoginCode = bundle.getInt("keyFlagLoginCode");
            viewModel.cardId = UserInfoManager.getInstance().getUserIdCard(getActivity(), "spKeyUserVID");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 界面每次加载显示时，都重置提示语
        viewModel.reminder.set(ResUtil.getString(R.string.login_verification_code_tip1));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 界面每次显示或隐藏时，都重置提示语
        viewModel.reminder.set(ResUtil.getString(R.string.login_verification_code_tip1));

        // A reshow re-reads the same arguments as initData, so values a caller changed before
        // showing the screen replace the old ones.
        if (!hidden) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                viewModel.phoneNumber.set(LoginUtil.encodePhoneNumber(bundle.getString("bundlePhone")));
                viewModel.username = bundle.getString("bundleUsername");
                viewModel.phone = bundle.getString("bundlePhone");
                viewModel.mobileNotNull.set(bundle.getBoolean("keyMobileNotNull", false));
                viewModel.empNum = bundle.getString("keyEmpNum");
                viewModel.cardId = UserInfoManager.getInstance().getUserIdCard(getActivity(), "spKeyUserVID");
                viewModel.flagLoginCode = bundle.getInt("keyFlagLoginCode");
            }
        } else {
            // Hiding stops the running countdown and puts back the get-code label, so a later
            // reshow does not carry on an old count.
            viewModel.isShowCountDown.set(false);
            viewModel.countDownTimer.cancel();
            viewModel.countDownTxt.set(ResUtil.getString(R.string.text_get_verifycode));
        }
    }

    @Override
    public void initViewObservable() {
        binding.setViewModel(viewModel);
        viewModel.showToast.observe(this, ToastUtil::showShort);
        // An empty or null message closes the progress indicator; any other text opens it with
        // that message.
        unbindDigitalMobileByCardVM.showLoadingDialog.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    showProgress(msg);
                } else {
                    dismissProgress();
                }
            }
        });
        unbindDigitalMobileByCardVM.showToast.observe(this, ToastUtil::showShort);
    }
}
