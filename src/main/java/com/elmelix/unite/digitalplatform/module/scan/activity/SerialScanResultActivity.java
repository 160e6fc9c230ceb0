/*
 * Runs a continuous camera scan that collects distinct codes into a list and returns them to the
 * caller. The view model's intercept rules turn each code FastScan decodes into a ScanModel, which
 * is appended to the adapter. The view model holds the same adapter, so its confirm command can
 * serialize the list. Events the view model posts come back through eventOccur, which ends the
 * screen with either RESULT_OK and the serialized list or RESULT_CANCELED. FastScan follows the
 * activity lifecycle: created in initView, bound to the surface on each resume, and paused and
 * destroyed with the activity.
 */
package com.elmelix.unite.digitalplatform.module.scan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldalor.scan.b.FastScan;
import com.caldalor.scan.b.OpenDdScanException;
import com.caldalor.scan.b.inter.IScanResult;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivitySerialScanResultBinding;
import com.elmelix.unite.digitalplatform.module.scan.activity.bean.ScanModel;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.util.toast.ToastUtil;

import java.util.List;

/**
 * 扫描页面
 */
public class SerialScanResultActivity extends BaseActivity<ActivitySerialScanResultBinding> {

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public SerialScanResultVM viewModel;

    private FastScan fastScan;
    private SerialScanAdapter scanAdapter;

    /**
     * These hold the time of the last duplicate-scan toast and the minimum gap in milliseconds
     * between two such toasts.
     */
    private long lastToastTime = 0l;
    private long DIFF_TIME = 3000;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_serial_scan_result;
    }

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public void eventOccur(Bundle bundle) {
        if (bundle == null) {
            DigitalplatformLogUtils.d("SerialScanResultActivity eventOccur error bundle is null");
            return;
        }
        String keyAction = bundle.getString("keyAction");
        DigitalplatformLogUtils.d("SerialScanResultActivity eventOccur action = " + keyAction);
        if ("actionBack".equals(keyAction)) {
            Intent intent = new Intent();
            // The view model's back command gives the caller RESULT_CANCELED with the isCheckLegit
            // flag under "scan_new_interface". The system back key in onBackPressed returns no
            // extras.
            intent.putExtra("scan_new_interface", viewModel.isCheckLegit);
            setResult(Activity.RESULT_CANCELED, intent);
            finish();
        } else if ("actionConfirm".equals(keyAction)) {
            Intent intent = new Intent();
            // The value is the JSON the view model built, {"success":true,"result":...}, where
            // result holds the list serialized as a string. It is passed on unchanged.
            intent.putExtra("scan_serial_result", bundle.getString("scan_serial_result"));
            setResult(Activity.RESULT_OK, intent);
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
                // An empty decode only shows a toast. Scans that arrive before initListView has
                // created the adapter are dropped.
                if (StringUtil.isEmpty(result)) {
                    ToastUtil.showShort("无法识别");
                    return;
                }
                if (scanAdapter == null || scanAdapter.getData() == null) {
                    return;
                }
                // A code already in the list is not added again, and DIFF_TIME throttles the
                // warning toast. After a toast at 0 ms, a repeat at 2000 ms is silent and one at
                // 3500 ms shows again.
                if (isRepeat(result)) {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastToastTime > DIFF_TIME) {
                        ToastUtil.showShort("重复扫描");
                        lastToastTime = System.currentTimeMillis();
                    }
                } else {
                    // regular always returns a model, so a code matching no intercept rule is
                    // still added, with an empty extracted part.
                    scanAdapter.getData().add(viewModel.regular(result));
                    scanAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void cameraFailed(Throwable t) {

            }
        });
        fastScan.onCreate();
        initListView();
    }

    /**
     * Compares against each item's raw content, not its extracted part, so two different codes
     * that yield the same extracted value are both kept.
     */
    private synchronized boolean isRepeat(String content) {
        List<ScanModel> scanModels = scanAdapter.getData();
        for (ScanModel model : scanModels) {
            if (content.equals(model.getContent())) {
                return true;
            }
        }
        return false;
    }

    private void initListView() {
        // The adapter is created only once. Handing it to the view model is what lets the confirm
        // command read the collected list.
        if (binding.recyclerScanList.getAdapter() == null) {
            binding.recyclerScanList.setLayoutManager(new LinearLayoutManager(this));
            scanAdapter = new SerialScanAdapter(itemClickListener);
            binding.recyclerScanList.setAdapter(scanAdapter);
            viewModel.setAdapter(scanAdapter);
        }
    }

    @Override
    public void initData() {
        DigitalplatformLogUtils.d("SerialScanResultActivity initData");
        Intent intent = getIntent();
        if (intent == null) {
            viewModel.title.set("扫描");
            return;
        }
        // The title falls back to the default when the extra is absent or empty. Intercept rules
        // are only passed on when "scan_intercept" is present.
        if (TextUtils.isEmpty(intent.getStringExtra("scan_title"))) {
            viewModel.title.set("扫描");
        } else {
            viewModel.title.set(intent.getStringExtra("scan_title"));
        }
        if (intent.hasExtra("scan_intercept")) {
            viewModel.setInterceptModelList(intent.getStringExtra("scan_intercept"));
        }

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
                // Checked turns the scanner's torch on and unchecked turns it off.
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
        // Binds the scanner to surfaceView on each resume. On failure a toast is shown and the
        // exception is logged.
        try {
            fastScan.onResume(binding.surfaceView);
        } catch (OpenDdScanException e) {
            ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_init_huadong_san_fail);
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the bind to the surface in onResume.
        fastScan.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fastScan.onDestory();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    private SerialScanAdapter.FuncItemClickListener itemClickListener = type -> {

    };
}
