/*
 * Scans a single code and returns it to the calling activity. initData copies the intent extras
 * into ScanResultVM: a title (default used when empty), "scan_regular", an optional check function
 * name and "scan_new_interface" (default true). Every decoded string goes to viewModel.setCode.
 * Events from the view model keyed by "keyAction" end the screen: "actionConfirm" returns
 * RESULT_OK with "scan_regular_result" and the flag, and "actionBack" returns RESULT_CANCELED with
 * the flag. The FastScan is created in initView; resume, pause and destroy start, pause and
 * release it.
 */
package com.elmelix.unite.digitalplatform.module.scan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CompoundButton;

import com.caldalor.scan.b.FastScan;
import com.caldalor.scan.b.OpenDdScanException;
import com.caldalor.scan.b.inter.IScanResult;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityMineScanResultBinding;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.util.toast.ToastUtil;

/**
 * Function: 扫描
 */
public class ScanResultActivity extends BaseActivity<ActivityMineScanResultBinding> {

    private FastScan fastScan;
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public ScanResultVM viewModel;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_mine_scan_result;
    }

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public void eventOccur(Bundle bundle) {
        // A null bundle is logged and ignored. Actions other than the two handled here are only
        // logged and leave the screen open.
        if (bundle == null) {
            DigitalplatformLogUtils.d("ScanResultActivity eventOccur error bundle is null");
            return;
        }

        String action = bundle.getString("keyAction");

        DigitalplatformLogUtils.d("ScanResultActivity eventOccur action = " + action);

        if ("actionBack".equals(action)) {
            Intent backData = new Intent();
            // The cancel result still carries isCheckLegit, so the caller gets the flag on both
            // exits.
            backData.putExtra("scan_new_interface", viewModel.isCheckLegit);
            setResult(Activity.RESULT_CANCELED, backData);
            finish();
        } else if ("actionConfirm".equals(action)) {
            Intent backData = new Intent();
            // The scanned value is taken from the event bundle, not from the intent or the
            // scanner.
            backData.putExtra("scan_regular_result", bundle.getString("scan_regular_result"));
            backData.putExtra("scan_new_interface", viewModel.isCheckLegit);
            setResult(Activity.RESULT_OK, backData);
            finish();
        }
    }

    @Override
    protected void initView() {
        fastScan = new FastScan(this, new IScanResult() {
            @Override
            public void surfaceCreated() {

            }

            @Override
            public void onSuccess(String result) {
                // Every decode is forwarded unfiltered; any checking of the code happens in the
                // view model.
                viewModel.setCode(result);
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void cameraFailed(Throwable throwable) {

            }
        });
        fastScan.onCreate();
    }

    @Override
    public void initData() {
        DigitalplatformLogUtils.d("ScanResultActivity initData");
        Intent intent = getIntent();
        // Without an intent only the title is set; regularStr, funcName and isCheckLegit keep
        // their current values.
        if (intent == null) {
            viewModel.title.set("扫描");
            return;
        }

        if (TextUtils.isEmpty(intent.getStringExtra("scan_title"))) {
            viewModel.title.set("扫描");
        } else {
            viewModel.title.set(intent.getStringExtra("scan_title"));
        }

        viewModel.regularStr = intent.getStringExtra("scan_regular");

        // funcName is replaced only when the extra is present, so its initial value survives
        // otherwise.
        if (intent.hasExtra("scan_check_func_name")) {
            viewModel.funcName = intent.getStringExtra("scan_check_func_name");
        }

        // A missing extra counts as true.
        viewModel.isCheckLegit = intent.getBooleanExtra("scan_new_interface",true);
    }

    @Override
    public void initViewObservable() {
        viewModel.showToast.observe(this, ToastUtil::showShort);
    }

    @Override
    public void initEvent() {
        binding.scanBox.btnLight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    fastScan.openLight();
                } else {
                    fastScan.offLight();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try{
            // If the scanner cannot open, a toast is shown and the error is logged.
            fastScan.onResume(binding.surfaceView);
        }catch (OpenDdScanException e){
            ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_init_huadong_san_fail);
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        fastScan.onPause();
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs before the scanner is released; ScanBaseActivity does it the other
        // way round.
        super.onDestroy();
        fastScan.onDestory();
    }

    @Override
    public void onBackPressed() {
        // System back returns RESULT_CANCELED with an empty intent. Unlike "actionBack", it does
        // not include the "scan_new_interface" extra.
        Intent backData = new Intent();
        setResult(Activity.RESULT_CANCELED, backData);
        finish();
    }
}
