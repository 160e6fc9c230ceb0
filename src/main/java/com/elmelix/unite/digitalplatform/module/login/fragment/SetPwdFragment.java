/*
 * Runs the set-password step of the login flow and hands the result on to the login page. initData
 * copies the phone and employee number from the fragment arguments and builds the confirmation
 * dialog. initViewObservable connects toasts and loading state from the two injected view models
 * to the UI. When SetPwdVM signals success, gotoLogin passes a bundle with the phone, the new
 * password and the employee number to the host activity. onHiddenChanged moves focus and the soft
 * keyboard in and out as the fragment is shown or hidden.
 */
package com.elmelix.unite.digitalplatform.module.login.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.sf.utils.log.Log;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.BaseFragmentAdapter;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.artemis.util.InputMethodUtil;
import com.elmelix.unite.comui.utils.StatusBarUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentSetPwdHkBinding;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.SetPwdVM;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.UnbindDigitalMobileByCardVM;
import com.elmelix.util.toast.ToastUtil;

/**
 * Fragment-设置密码
 */
public class SetPwdFragment extends BaseFragmentAdapter<FragmentSetPwdHkBinding> {

    private static final String TAG = SetPwdFragment.class.getSimpleName();

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public SetPwdVM viewModel;


    /**
     * Taken from the "keyEmpNum" argument in initData and passed on unchanged by gotoLogin; it
     * stays null if there were no arguments.
     */
    private String empNumber;

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public UnbindDigitalMobileByCardVM unbindDigitalMobileByCardVM;

    /**
     * Built once in initData; the success observer checks it is non-null before it navigates.
     */
    private AlertDialog mDialog;

    @Override
    public void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_set_pwd_hk;
    }

    @Override
    public void initParam() {
        super.initParam();

        // Sizes the placeholder view for the status bar, and then asks for status bar icons to
        // match the light header; onHiddenChanged repeats the icon call when the fragment is shown
        // again.
        StatusBarUtils.initStatusBar(binding.vPlaceholder);
        StatusBarUtils.setStatusBarIconColor(getActivity(), true);
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //后退按钮
        view.findViewById(R.id.iv_back_left).setOnClickListener(v -> viewModel.btnBackOnClick());

        //改变标题的文字
        TextView tv = view.findViewById(R.id.tv_title);
        // This screen is reached from the forgot-password path, so the shared title view gets that
        // string here.
        tv.setText(getActivity().getResources().getString(R.string.login_forget_pwd));


    }

    @Override
    public void initData() {

        Bundle bundle = getArguments();
        // With no arguments, the phone field and empNumber keep whatever values they already had.
        if (bundle != null) {
            viewModel.phone.set(bundle.getString("bundlePhone"));
            empNumber = bundle.getString("keyEmpNum");
        }

        // The dialog view's OK button dismisses the dialog and then goes to login, so the dialog
        // is closed before the page changes.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogView = getLayoutInflater().inflate(R.layout.view_dialog_set_pwd, null, false);
        TextView tvOk = dialogView.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.debug_d(TAG, "go to login");
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                //跳转登录页面
                gotoLogin();

            }
        });
        builder.setView(dialogView);

        mDialog = builder.create();



        // Puts the cursor in the phone field and opens the keyboard, so the user can type at once.
        binding.etPhone.requestFocus();
        InputMethodUtil.showSoftInput(binding.etPhone);

    }


    /**
     * 跳转登录页面
     */
    public void gotoLogin() {

        // The host activity reads this bundle. "page" selects the login page, and the
        // account-confirmed flag plus "typeForgetPwd" mark the login as following a password
        // reset.
        Bundle bundle = new Bundle();
        bundle.putString("page", "pageLogin");
        bundle.putString("bundlePhone", viewModel.phone.get());
        bundle.putString("bundlePassword", viewModel.pwd.get());
        bundle.putBoolean("bundleAccountConfirmed", true);
        bundle.putString("keyEmpNum", empNumber);
        bundle.putString("keyBundleFunctionType", "typeForgetPwd");
        // Navigation goes only through a BaseActivity host; in any other host, or once detached,
        // this does nothing.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).eventOccur(bundle);
        }
    }

    @Override
    public void eventOccur(Bundle bundle) {
        // A null bundle is dropped here and never reaches the base class.
        if (bundle == null) {
            return;
        }
        String page = bundle.getString("page");
        if ("pageVCode".equals(page)) {
            Log.debug_d(TAG, "上一页, 进入设置验证码界面");
        }

        // The log line is the only extra work; every non-null bundle, "pageVCode" included, still
        // reaches the base class handler.
        super.eventOccur(bundle);
    }



    @Override
    public void initViewObservable() {
        viewModel.showToast.observe(this, ToastUtil::showShort);

        viewModel.showSetPwdSuccessDialog.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Ignores null and false, so only a true value from showSetPwdSuccessDialog leads
                // to gotoLogin.
                if (aBoolean != null && aBoolean != false) {

                    if (mDialog != null) {
                        gotoLogin();
                    }
                }
            }
        });


        // A non-empty message shows the progress dialog with that text, and an empty or null one
        // hides it. This matches the view models posting "" to end loading.
        unbindDigitalMobileByCardVM.showLoadingDialog.observe(this, msg -> {
            if (!TextUtils.isEmpty(msg)) {
                showProgress(msg);
            } else {
                dismissProgress();
            }
        });

        //监听toast
        unbindDigitalMobileByCardVM.showToast.observe(this, ToastUtil::showShort);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // When shown again, the phone is read again from the arguments, but empNumber is not. When
        // hidden, only the keyboard is closed.
        if (!hidden) {
            StatusBarUtils.setStatusBarIconColor(getActivity(), true);

            binding.etPhone.requestFocus();
            InputMethodUtil.showSoftInput(binding.etPhone);

            Bundle bundle = getArguments();
            if (bundle != null) {
                viewModel.phone.set(bundle.getString("bundlePhone"));
            }
        } else {
            InputMethodUtil.hideSoftInput(binding.etPhone);
        }
    }
}
