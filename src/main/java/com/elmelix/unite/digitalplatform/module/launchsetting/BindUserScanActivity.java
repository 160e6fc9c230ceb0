/*
 * Runs a camera scanner on the layout's surface view to read an employee number and hands it back
 * to the calling screen. The scanner is built in initView and then follows the activity's resume,
 * pause and destroy callbacks. Each successful scan is pushed into the view model's employee
 * number. The view model's events arrive in eventOccur, where "actionBack" closes the page and
 * ACTION_CONFIRM returns the current number with result code 2000. Toast text posted by the view
 * model is shown through an observer.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting;

import android.content.Intent;
import android.os.Bundle;

import com.caldalor.scan.b.FastScan;
import com.caldalor.scan.b.OpenDdScanException;
import com.caldalor.scan.b.inter.IScanResult;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.digitalplatform.databinding.ActivityBindUserScanBinding;
import com.elmelix.unite.digitalplatform.module.launchsetting.viewmodel.BindUserScanVM;
import com.elmelix.util.toast.R;
import com.elmelix.util.toast.ToastUtil;

/**
 * 绑定员工扫码页面
 */
public class BindUserScanActivity extends BaseActivity<ActivityBindUserScanBinding> {

    /**
     * Injected view model bound to this lifecycle. Its posted events come back through eventOccur.
     */
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public BindUserScanVM viewModel;

    /**
     * Created in initView. onResume, onPause and onDestroy use it without a null check, so it must
     * exist before the first onResume.
     */
    private FastScan mFastScan;

    /**
     * Value of the "keyAction" extra that makes eventOccur return the scanned number to the
     * caller.
     */
    public static final String ACTION_CONFIRM = "actionConfirm";

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the camera cannot be opened on resume, a short toast is shown and the page stays open
        // without scanning.
        try {
            mFastScan.onResume(binding.surfaceView);
        } catch (OpenDdScanException e) {
            ToastUtil.showShort(R.string.toast_init_huadong_san_fail);
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFastScan.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFastScan.onDestory();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return com.elmelix.unite.digitalplatform.R.layout.activity_bind_user_scan;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViewObservable() {
        // Each string the view model posts to showToast is shown as a short toast.
        viewModel.showToast.observe(this, ToastUtil::showShort);
    }

    @Override
    public void initEvent() {

    }

    @Override
    protected void initView() {
        mFastScan = new FastScan(this, new IScanResult() {
            @Override
            public void surfaceCreated() {

            }

            @Override
            public void onSuccess(String code) {
                // Every successful decode overwrites the employee number, so the last scan before
                // confirming is the one returned.
                viewModel.setEmpNumContent(code);
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void cameraFailed(Throwable throwable) {

            }
        });
        // The scanner's onCreate runs right after construction, before the lifecycle calls above
        // reach it.
        mFastScan.onCreate();
    }

    @Override
    public void eventOccur(Bundle bundle) {
        // A null bundle is ignored and the page stays open.
        if (bundle == null) {
            return;
        }
        String action = bundle.getString("keyAction");
        if ("actionBack".equals(action)) {
            finish();
        } else if (ACTION_CONFIRM.equals(action)) {
            // The caller reads "scanContent" when the result code is 2000. The value is empNum as
            // it stands, which can be null if nothing was set.
            Intent mIntent = new Intent();
            mIntent.putExtra("scanContent",viewModel.empNum.get());
            setResult(2000,mIntent);
            finish();
        }
    }
}
