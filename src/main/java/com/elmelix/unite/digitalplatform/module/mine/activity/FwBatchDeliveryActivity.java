/*
 * Lists app functions in a RecyclerView and keeps named background alarm processes running while
 * the screen exists. initParam registers three alarm processes and a screen-unlock listener.
 * initData registers the quick-scan receiver, loads user info, builds the function list once and
 * checks the app config. onDestroy undoes each of these registrations, unlock events restart the
 * alarms for a logged-in user, and toast text from the view model is shown through ToastUtil.
 */
package com.elmelix.unite.digitalplatform.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldalor.scan.b.QuickScanRegister;
import com.elmelix.base.AppContext;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.module.point.SfGatherHelper;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityFwBatchDeliveryBinding;
import com.elmelix.unite.digitalplatform.module.mine.adapter.AppFuncAdapter;
import com.elmelix.unite.digitalplatform.module.mine.biz.FwMineBiz;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.FwBatchDeliveryVM;
import com.elmelix.unite.digitalplatform.rim.module.alarm.AlarmProcessManager;
import com.elmelix.unite.digitalplatform.utils.DeviceUtil;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.util.toast.ToastUtil;
import com.elmelix.utils.UserPresentListener;
import com.elmelix.utils.UserPresentReceiver;

public class FwBatchDeliveryActivity extends BaseActivity<ActivityFwBatchDeliveryBinding> implements UserPresentListener {
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public FwBatchDeliveryVM viewModel;


    /**
     * Dispatches on the label string the adapter passes, so a case fires only when the label is
     * exactly one of these texts; any other label does nothing.
     */
    private AppFuncAdapter.FuncItemClickListener appFuncItemClickListener = funcType -> {
        switch (funcType) {
            case "账号与安全":
                AccountSecurityActivity.startMe(FwBatchDeliveryActivity.this);
                break;
            case "一键上传日志":
                viewModel.uploadLog();
                break;
            case "关于顺丰小哥":
                // An analytics event is sent with this activity as its source before the about
                // screen opens.
                SfGatherHelper.getInstance().trackEvent(AppContext.getAppContext(), "关于APP",
                        FwBatchDeliveryActivity.class);
                startActivity(new Intent(FwBatchDeliveryActivity.this, AboutSfActivity.class));
                break;
            default:
                break;
        }
    };

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_fw_batch_delivery;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Each process is registered by name with a number that is passed unchanged to
        // AlarmProcessManager, which decides how it is used.
        AlarmProcessManager.setAlarmProcess("Daemon", 10);
        AlarmProcessManager.setAlarmProcess("OrderPull", 2);
        AlarmProcessManager.setAlarmProcess("OfflineTask", 60);

        // The listener is added to a shared singleton receiver, so it must be removed in onDestroy
        // to stop the receiver from holding this activity.
        startScreenListener();
    }

    @Override
    public void initData() {
        // Registration is skipped on devices DeviceUtil flags, and onDestroy applies the same
        // test, so unregister runs only where register did.
        if (!DeviceUtil.isHUAWEIAndroid10()){
            QuickScanRegister.getInstance(this).register();
        }
        viewModel.loadUserInfo();
        // The adapter is created only once; a later initData call keeps the existing list instead
        // of rebuilding it with fresh user extras.
        if (null == binding.mineFwRvFuncs.getAdapter()) {
            binding.mineFwRvFuncs.setLayoutManager(new LinearLayoutManager(this));
            binding.mineFwRvFuncs.setAdapter(new AppFuncAdapter(appFuncItemClickListener, FwMineBiz.getUserExtras()));
        }


        viewModel.checkAppConfig();
    }

    public void startScreenListener() {
        UserPresentReceiver.getInstance().addListener(this);
    }

    private void stopScreenListener() {
        UserPresentReceiver.getInstance().removeListener(this);
    }

    @Override
    public void eventOccur(Bundle event) {

    }

    @Override
    public void initViewObservable() {
        viewModel.showToast.observe(this, ToastUtil::showShort);
    }

    @Override
    public void initEvent() {

    }

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup runs after super.onDestroy: alarms are cancelled, the scanner is unregistered,
        // and the unlock listener is removed.
        AlarmProcessManager.cancelAlarmProcess();
        if (!DeviceUtil.isHUAWEIAndroid10()) {
            quickScanRegisterUnRegister();
        }
        stopScreenListener();
    }

    /**
     * 注销扫描注册，注销失败时只记录日志
     */
    private void quickScanRegisterUnRegister() {
        // An IllegalArgumentException from unregister is logged and not rethrown, so teardown goes
        // on to stopScreenListener.
        try {
            QuickScanRegister.getInstance(FwBatchDeliveryActivity.this).unRegister();
        } catch (IllegalArgumentException e) {
            DigitalplatformLogUtils.d("东大扫描注销失败，打印异常如下");
            DigitalplatformLogUtils.e(e);
        }
    }

    @Override
    public void onUserPresent() {
        // On each unlock the alarms are checked and restarted only for a logged-in user; after
        // logout, unlocking has no effect.
        if (UserInfoManager.getInstance().isLogin()) {
            AlarmProcessManager.checkAndRestartAlarmProcess();
        }
    }

}
