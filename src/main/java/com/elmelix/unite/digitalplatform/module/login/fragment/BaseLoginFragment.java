/*
 * Base class for login screens that turns a login error code into the matching dialog or follow-up
 * step. dialogDispatch is the single entry point: each recognised code goes to one handler, and
 * any other code does nothing. Handlers read the cached courier profile from UserInfoManager and
 * build CustomDialogNew, TipsDialog or NewUpdateAppDialog instances. Button clicks then either
 * launch another screen or call back into the supplied BaseLoginVM through handleLoginResult,
 * changePwd or changeEmployeeDeptCode. The not-found dialog and the installer helper are kept in
 * fields and reused across calls, while every other dialog is built fresh each time.
 */
package com.elmelix.unite.digitalplatform.module.login.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.ViewDataBinding;

import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.unite.arch.LiveDataBus;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.BaseFragmentAdapter;
import com.elmelix.unite.artemis.util.InstallUtil;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.net.ConvertObserver;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comcourier.ui.dialog.TipsDialog;
import com.elmelix.unite.comui.widget.dialog.CustomDialogNew;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.manager.LoginManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.special.FinanceAppItem;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.special.SfPayAppItem;
import com.elmelix.unite.digitalplatform.module.login.AccountUnlockActivity;
import com.elmelix.unite.digitalplatform.module.login.api.LoginBiz;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.BaseLoginVM;
import com.elmelix.unite.digitalplatform.module.mine.activity.ForgetPwdActivity;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.digitalplatform.widget.dialog.NewUpdateAppDialog;
import com.elmelix.unite.updatemodule.app.AppPackageUpdater;
import com.elmelix.update.UploadSdkBean;
import com.elmelix.util.toast.ToastUtil;
import com.elmelix.utils.GsonUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 描述：封装一些公共的弹框事件
 */
public abstract class BaseLoginFragment<V extends ViewDataBinding> extends BaseFragmentAdapter<V> {

    /**
     * Created on the first ACCOUNT_NOT_FOUND and kept for the fragment's lifetime, so repeated
     * errors reuse one dialog instead of stacking several.
     */
    private TipsDialog accountNotFoundDialog;
    /**
     * Created on the first completed download from the update dialog and reused for later
     * installs; only its path changes between installs.
     */
    private InstallUtil install;

    /**
     * Each branch calls equals on the constant, so a null or unknown errorCode falls through every
     * branch and shows nothing. baseLoginVM is passed only to the handlers that report back to it;
     * the freeze, mobile-lock and not-found dialogs never use it.
     */
    public void dialogDispatch(BaseLoginVM baseLoginVM, String errorCode){
        if ("loginSidFreeze".equals(errorCode)) {
            showIdFreezeDailog();
        } else if ("loginSChangeEmployeeDeptCode".equals(errorCode)) {
            changeEmployeeDeptCode(baseLoginVM);
        } else if ("loginSpasswordOverdue".equals(errorCode)) {
            //密码过期
            showPwdExpireDateDialog(baseLoginVM);
        } else if ("loginSPasswordErrorTimes".equals(errorCode)) {
            //密码错误次数超过限制
            showPasswordErrorTimesDialog(baseLoginVM);
        } else if ("loginSMobileLock".equals(errorCode)) {
            //手机号锁定  若user.data.statusSrc 是1  需完成签约；若user.data.statusSrc 是2  需完成支付
            showUnSignOrUnPayDailog();
        } else if ("ACCOUNT_NOT_FOUND".equals(errorCode)) {
            showAccountNotFoundDialog();
        } else if ("LOGIN_S_APP_UPDATE".equals(errorCode)) {
            showAppUpdateDialog(baseLoginVM);
        }
    }

    /**
     * Reads the update info held by the AppPackageUpdater singleton at the time of the call and
     * hands it straight to the dialog.
     */
    private void showAppUpdateDialog(BaseLoginVM baseLoginVM){
        UploadSdkBean uploadSdkBean = AppPackageUpdater.getInstance().getAppUpdateInfo();
        final NewUpdateAppDialog newUpdateAppDialog = new NewUpdateAppDialog(getActivity(), uploadSdkBean);
        newUpdateAppDialog.setUpdateAppListener(new NewUpdateAppDialog.UpdateAppListener() {
            @Override
            public void complete(String installPath, boolean isProxy) {
                if (install == null) {
                    install = new InstallUtil(getActivity());
                }
                install.setPath(installPath);
                // isProxy comes from the dialog's completion callback, and the second argument is
                // always false here.
                install.install(isProxy, false);
            }
        });
        newUpdateAppDialog.addLaterUpdateListener(new NewUpdateAppDialog.LaterUpdateListener() {
            @Override
            public void laterUpdate() {
                Log.v("AndroidTest", "dialog = " + this);
                // Choosing "later" lowers the view model's stored code by 1024 and runs
                // handleLoginResult again with the lowered value. Control therefore goes back to
                // the view model's result handling rather than stopping at the update prompt.
                baseLoginVM.code = baseLoginVM.code - 1024;
                baseLoginVM.handleLoginResult(baseLoginVM.getAccount(), baseLoginVM.code);
            }
        });
        newUpdateAppDialog.show();
    }

    private void showAccountNotFoundDialog() {
        // The dialog has only a left "back" button, so leftClick just closes it and rightClick has
        // nothing to do.
        if (accountNotFoundDialog == null) {
            accountNotFoundDialog = new TipsDialog.Builder(getActivity())
                    .setLeftDescripter(getString(R.string.cas_login_back))
                    .setMessage(getString(R.string.cas_account_not_found))
                    .create();
            accountNotFoundDialog.setClickListener(new TipsDialog.ClickListener() {
                @Override
                public void leftClick() {
                    if (accountNotFoundDialog.isShowing()) {
                        accountNotFoundDialog.dismiss();
                    }
                }


                @Override
                public void rightClick() {

                }
            });

        }

        // Returns early while the dialog is already on screen, so a second identical error does
        // not call show again.
        if (accountNotFoundDialog.isShowing()) {
            return;
        }


        if (!accountNotFoundDialog.isShowing()) {
            accountNotFoundDialog.show();
        }

    }

    /**
     * Public so subclasses can show the freeze prompt directly. It needs a courier profile in
     * UserInfoManager, because the profile is dereferenced without a check. The message embeds the
     * profile's defineReason, and the positive button opens AccountUnlockActivity for the
     * profile's username before dismissing.
     */
    public void showIdFreezeDailog(){
        CourierUserInfoBean userInfo = UserInfoManager.getInstance().getCourierUserInfo();
        CustomDialogNew dialog = new CustomDialogNew.Builder(getActivity())
                .setTitle(R.string.user_account_blocked_title)
                .setMessage(ResUtil.getString(R.string.user_account_blocked, userInfo.getDefineReason()))
                .setPositiveButton(R.string.user_account_blocked_apply_yes, (dialog1, which) -> {
                    AccountUnlockActivity.launch(getActivity(), userInfo.getUsername());
                    dialog1.dismiss();
                })
                .setNegativeButton(R.string.user_account_blocked_apply_no, (dialog12, which) -> dialog12.dismiss())
                .create();
        // Outside taps don't close the dialog, so it is closed through its buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    //手机号锁定  若user.data.statusSrc 是1  需完成签约；若user.data.statusSrc 是2  需完成支付
    public void showUnSignOrUnPayDailog(){
        // A statusSrc of exactly "2" selects the unpaid text and the pay button. Any other value,
        // including null, keeps the unsigned text and the sign button.
        final String statusType= UserInfoManager.getInstance().getCourierUserInfo().getStatusSrc();
        String msg = getString(R.string.dialog_lock_mobile_by_unsign_tips);
        String btnStr = getString(R.string.sign_immediately);
        if("2".equals(statusType)){
            msg=  getString(R.string.dialog_lock_mobile_by_unpay_tips);
            btnStr = getString(R.string.payment_immediately);
        }

        CustomDialogNew dialog =
                new CustomDialogNew.Builder(getActivity())
                        .showTitle(false)
                        .setMessage(msg)
                        .setPositiveButton(btnStr, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The same status check picks the app to start: "2" starts
                                // FinanceAppItem, and anything else starts SfPayAppItem. Both
                                // items are built with empty strings and nulls and are used only
                                // for startApp.
                                if("2".equals(statusType)){
                                    FinanceAppItem financeAppItem = new FinanceAppItem("",null,null,"","");
                                    financeAppItem.startApp(
                                            getActivity());
                                }else{
                                    SfPayAppItem sfPayAppItem = new SfPayAppItem("",null,null,"","");
                                    sfPayAppItem.startApp(
                                            getActivity());
                                }
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton(R.string.login_again, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The "login again" button only closes the dialog and makes no
                                // view model call.
                                dialog.dismiss();
                            }
                        })
                        .create();
        dialog.setCanceledOnTouchOutside(false);
        // Neither outside taps nor the back key close this dialog, so one of the two buttons has
        // to be chosen.
        dialog.setCancelable(false);
        dialog.show();
    }

    //密码错误次数超过限制
    private void showPasswordErrorTimesDialog(BaseLoginVM baseLoginVM) {
        // Built through showDialog, which leaves dismissing to the listener below, so each
        // callback dismisses for itself.
        showDialog(getString(R.string.pwd_overdue_title), getString(R.string.pwd_error_times_desc),
                getString(R.string.pwd_error_times_confirm), getString(R.string.pwd_error_times_cancel), new DialogClickListener() {
                    @Override
                    public void onPositiveClick(DialogInterface dialog, int wdhich) {
                        dialog.dismiss();
                        // Resets the view model's error counter to zero before leaving, so the
                        // count starts over.
                        baseLoginVM.loginErrorTime = 0;
                        Bundle bundle = new Bundle();
                        // The bundle asks the host activity to switch to the set-password page in
                        // forget-password mode with its data cleared. These keys and values have
                        // to match what the activity's eventOccur checks.
                        bundle.putString("page", "pageSetPWD");
                        bundle.putString("keyBundleFunctionType", "typeForgetPwd");
                        bundle.putBoolean("keyClearData", true);
                        // If the host is not a BaseActivity, the request is dropped and only the
                        // dialog closes.
                        if(getActivity() instanceof BaseActivity){
                            ((BaseActivity)getActivity()).eventOccur(bundle);
                        }
                    }

                    @Override
                    public void onNegativeClick(DialogInterface dialog, int wdhich) {
                        dialog.dismiss();
                    }
                });
    }

    //密码过期
    private void showPwdExpireDateDialog(final BaseLoginVM baseLoginVM) {
        final CourierUserInfoBean courierUserInfo = UserInfoManager.getInstance().getCourierUserInfo();
        // isPwdExpireDate returns an int for the username. The values -2 and 0 skip the dialog: a
        // toast is shown and ForgetPwdActivity opens at once. Any other value, for example 5, is
        // formatted into the message, and the user may postpone.
        int pwdLeftDate = UserInfoManager.getInstance().isPwdExpireDate(courierUserInfo.getUsername());
        if (-2 != pwdLeftDate && 0 != pwdLeftDate) {
            String msg = ResUtil.getString(R.string.pwd_overdue_desc, pwdLeftDate);
            // Back may dismiss this prompt, while outside taps are disabled further down.
            boolean cancel = true;
            CustomDialogNew dialog =
                    new CustomDialogNew.Builder(getActivity())
                            .setTitle(getString(R.string.pwd_overdue_title))
                            .setMessage(msg)
                            .setCancelable(cancel)
                            .setPositiveButton(R.string.pwd_overdue_change_now, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The change-now path and the fallback branch both open
                                    // ForgetPwdActivity with the same "title" extra.
                                    Intent intent = new Intent(getActivity(), ForgetPwdActivity.class);
                                    intent.putExtra("title", getString(R.string.pwd_change));
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton(R.string.pwd_overdue_change_next, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Postponing hands the current account back to the view model
                                    // through changePwd.
                                    baseLoginVM.changePwd(baseLoginVM.getAccount());
                                }
                            })
                            .create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

        } else {
            ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_pwd_overdue);
            Intent intent = new Intent(getActivity(), ForgetPwdActivity.class);
            intent.putExtra("title", getString(R.string.pwd_change));
            startActivity(intent);
        }
    }

    /**
     * Callback pair for showDialog. Each method receives the dialog, so the handler decides
     * whether to dismiss it.
     */
    private interface DialogClickListener {
        void onPositiveClick(DialogInterface dialog, int wdhich);

        void onNegativeClick(DialogInterface dialog, int wdhich);
    }

    /**
     * Generic two-button dialog that never dismisses itself: each button only forwards to the
     * listener, which must close the dialog. Outside taps are disabled.
     */
    private void showDialog(String title, String message, String positiveText, String negativeText,
            DialogClickListener listener) {
        CustomDialogNew dialog = new CustomDialogNew.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onPositiveClick(dialog, which);
                    }
                })
                .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onNegativeClick(dialog, which);
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Picks which net code to submit. A remembered LoginManager.lastSelectedNetCode that equals
     * either profile code is submitted directly. Otherwise, when the profile has two different
     * non-empty codes, the ops config decides whether the user may choose. In any other case, such
     * as equal codes or one empty code, nothing is submitted.
     */
    private void changeEmployeeDeptCode(BaseLoginVM baseLoginVM) {
        String lastSelectedNetCode = LoginManager.lastSelectedNetCode;
        DigitalplatformLogUtils.d("changeEmployeeDeptCode---lastSelectedNetCode:" + lastSelectedNetCode);
        CourierUserInfoBean courierUserInfo = UserInfoManager.getInstance().getCourierUserInfo();
        String netCode = courierUserInfo.getNetCodeForce();
        String belongDeptCode = courierUserInfo.getBelongDeptCode();

        // Example: last "A", netCode "A", belongDeptCode "B" submits "A" with flag true and makes
        // no network request.
        if (!StringUtil.isEmpty(lastSelectedNetCode)
                && (lastSelectedNetCode.equals(netCode) || lastSelectedNetCode.equals(belongDeptCode))) {
            changeEmployeeDeptCode(true, lastSelectedNetCode, baseLoginVM);
        } else if (!StringUtil.isEmpty(netCode)
                && !StringUtil.isEmpty(belongDeptCode)
                && !netCode.equals(belongDeptCode)) {
            LoginBiz.getOpsConfig()
                    .subscribe(new ConvertObserver<String>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                        }

                        @Override
                        public void onSuccess(String result) {
                            // Both outcomes first call LiveDataBus.setLoadingDialog with an empty
                            // string. An empty config result then submits with flag false and an
                            // empty code.
                            LiveDataBus.setLoadingDialog(baseLoginVM, "");
                            String enableSwitchNetCode;
                            if (TextUtils.isEmpty(result)) {
                                changeEmployeeDeptCode(false, "", baseLoginVM);
                                return;
                            }

                            enableSwitchNetCode = "";
                            // Takes the content of the first entry titled switchNetCode; if no
                            // entry has that title, the value stays empty.
                            List<DispositionMsgDto> list = GsonUtils.json2Array(result, DispositionMsgDto.class);
                            for (DispositionMsgDto dto : list) {
                                if ("switchNetCode".equals(dto.dispositionTitle)) {
                                    enableSwitchNetCode = dto.dispositionContent;
                                    break;
                                }
                            }

                            //得到当前小b员工资料code是否可切换
                            UserInfoManager.getInstance().setSwitceNetCode(enableSwitchNetCode);

                            // The value is stored in UserInfoManager whatever it is. Only exactly
                            // "1" opens the chooser; anything else, including empty, submits with
                            // flag false and an empty code.
                            if ("1".equals(enableSwitchNetCode)) {
                                showChangeEmpDeptCodeDialog(baseLoginVM);
                            } else {
                                changeEmployeeDeptCode(false, "", baseLoginVM);
                            }
                        }

                        @Override
                        public void onError(AppDataException ex) {
                            LiveDataBus.setLoadingDialog(baseLoginVM, "");
                            // A failed config request falls back to the same submission without a
                            // switch.
                            changeEmployeeDeptCode(false, "", baseLoginVM);
                        }
                    });

        }
    }

    /**
     * The two profile codes become the button labels, and whichever is tapped is submitted with
     * flag true. Outside taps cannot skip the choice.
     */
    private void showChangeEmpDeptCodeDialog(final BaseLoginVM baseLoginVM) {
        CourierUserInfoBean courierUserInfo = UserInfoManager.getInstance().getCourierUserInfo();
        String netCode = courierUserInfo.getNetCodeForce();
        String belongDeptCode = courierUserInfo.getBelongDeptCode();
        CustomDialogNew dialog = new CustomDialogNew.Builder(getActivity())
                .setTitle(R.string.change_employee_deptcode_title)
                .setMessage(R.string.change_employee_deptcode_desc)
                .setPositiveButton(netCode, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        changeEmployeeDeptCode(true, netCode, baseLoginVM);
                    }
                })
                .setNegativeButton(belongDeptCode, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        changeEmployeeDeptCode(true, belongDeptCode, baseLoginVM);
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Every path ends here, and the account always comes from the view model itself.
     */
    private void changeEmployeeDeptCode(boolean flag, String selectedNetCode, BaseLoginVM baseLoginVM) {
        baseLoginVM.changeEmployeeDeptCode(flag, selectedNetCode, baseLoginVM.getAccount());
    }

}
