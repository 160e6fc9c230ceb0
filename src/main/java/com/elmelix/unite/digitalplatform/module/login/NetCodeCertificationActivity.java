/*
 * Camera-scan screen that takes an employee number and an integer code from the launching intent
 * and stores both on NetCertificateVM. Every successfully scanned string is then passed to
 * viewModel.setCode. initView wires the back and flashlight buttons, then checks the camera
 * permission. If it is already held, initDdScan starts scanning at once; otherwise request 1000 is
 * made, and onRequestPermissionsResult either starts scanning or shows a toast and finishes.
 * initDdScan registers QuickScanRegister unless DeviceUtil.isHUAWEIAndroid10() or
 * DeviceUtils.isSupportRedScan() is true, then builds FastScan and opens it on
 * binding.surfaceView. onResume, onPause and onDestroy forward to fastScan once it exists, and
 * onDestroy unregisters under the same device test.
 */
package com.elmelix.unite.digitalplatform.module.login;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.caldalor.scan.b.FastScan;
import com.caldalor.scan.b.OpenDdScanException;
import com.caldalor.scan.b.QuickScanRegister;
import com.caldalor.scan.b.inter.IScanResult;
import com.sf.utils.log.Log;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.artemis.util.DeviceUtils;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comui.utils.StatusBarUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentNetCodeCertificationBinding;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.NetCertificateVM;
import com.elmelix.unite.digitalplatform.rim.module.imagepicker.permissions.PermissionUtils;
import com.elmelix.unite.digitalplatform.utils.DeviceUtil;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.util.toast.ToastUtil;

/**
 * <p>
 * Description:数字员工网点校验证明
 */
public class NetCodeCertificationActivity extends BaseActivity<FragmentNetCodeCertificationBinding> {


    private static final String TAG = NetCodeCertificationActivity.class.getSimpleName();

    /**
     * Null until camera permission is confirmed and initDdScan runs; the lifecycle methods check
     * for null before forwarding to it.
     */
    private FastScan fastScan;

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public NetCertificateVM viewModel;

    @Override
    public void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.fragment_net_code_certification;
    }

    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.barTranslate(this, findViewById(com.elmelix.next.funintroduce.R.id.v_placeholder));
        // A missing keyEmpNum extra leaves empNum null, and a missing key_code extra yields -1;
        // both are copied onto the view model before any scan can reach setCode.
        String empNum = getIntent().getStringExtra("keyEmpNum");
        int code = getIntent().getIntExtra("key_code", -1);
        viewModel.empNum = empNum;
        viewModel.code = code;
        findViewById(R.id.iv_back_left).setOnClickListener(v -> {
            finish();
        });
        final ImageView ivRight = findViewById(R.id.iv_right);
        // The icon starts as flash-off to match isOn starting false.
        ivRight.setImageResource(R.drawable.ic_flash_off);
        ivRight.setOnClickListener(v -> {
            // Each tap flips isOn, swaps the icon and turns the FastScan light on or off, so the
            // icon and isOn stay in step.
            if (!isOn) {
                ivRight.setImageResource(R.drawable.ic_flash);
                isOn = true;
                fastScan.openLight();
            } else {
                isOn = false;
                fastScan.offLight();
                ivRight.setImageResource(R.drawable.ic_flash_off);
            }
        });
        ivRight.setVisibility(View.VISIBLE);
        TextView tv = findViewById(R.id.tv_title);
        tv.setText(getResources().getString(R.string.text_net_code_verify));
        initPermissions();
    }

    /**
     * Changed only by the iv_right click handler and false when the activity is created.
     */
    private boolean isOn = false;

    @Override
    public void initData() {
    }

    @Override
    public void eventOccur(Bundle bundle) {
        // Events without a bundle are ignored, and of the pages only "pageVCode" is acted on, and
        // then only by logging.
        if (bundle == null) {
            return;
        }
        String page = bundle.getString("page");
        if ("pageVCode".equals(page)) {
            Log.debug_d(TAG, "上一页, 进入设置验证码界面");
        }
    }

    /**
     * @desc 此方法用于初始化监听
     */
    @Override
    public void initViewObservable() {
        //监听提示toast
        viewModel.showToast.observe(this, msg -> {
            // Each message emitted on showToast is shown as a short toast.
            ToastUtil.showShort(msg);
        });
    }


    /**
     * fastScan may still be null here while the permission request is pending; initDdScan resumes
     * it itself. If opening fails, a toast is shown and the error is logged.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (fastScan != null) {
                fastScan.onResume(binding.surfaceView);
            }
        } catch (OpenDdScanException e) {
            // The activity stays open after an OpenDdScanException; only the toast and the stack
            // trace report the failure.
            ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_init_huadong_san_fail);
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (fastScan != null) {
            fastScan.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fastScan != null) {
            fastScan.onDestory();
        }
        // Mirrors the device test in initDdScan, so on devices that skip register, unRegister is
        // skipped too.
        if (!DeviceUtil.isHUAWEIAndroid10() && !DeviceUtils.isSupportRedScan()) {
            quickScanRegisterUnRegister();
        }
    }

    /**
     * 注销东大扫描监听
     */
    private void quickScanRegisterUnRegister() {
        try {
            // An IllegalArgumentException from unRegister is logged and swallowed so that
            // destruction still completes.
            QuickScanRegister.getInstance(this).unRegister();
        } catch (IllegalArgumentException e) {
            DigitalplatformLogUtils.d("东大扫描注销失败，打印异常如下");
            DigitalplatformLogUtils.e(e);
        }
    }

    private void initPermissions() {
        String[] perms = {Manifest.permission.CAMERA};
        // hasNotPermissions returns the permissions still not granted, so an empty array means the
        // camera is already allowed.
        perms = PermissionUtils.hasNotPermissions(this, perms);
        if (perms.length == 0) {
            //已有权限
            initDdScan();
        } else {
            // Request code 1000 must match the check in onRequestPermissionsResult, or scanning
            // never starts and the screen closes.
            ActivityCompat.requestPermissions(this, perms, 1000);
        }
    }

    private void initDdScan() {
        if (!DeviceUtil.isHUAWEIAndroid10() && !DeviceUtils.isSupportRedScan()) {
            QuickScanRegister.getInstance(this).register();
        }

        // Of the four callbacks only onSuccess acts, passing the decoded string straight to the
        // view model.
        fastScan = new FastScan(this, new IScanResult() {
            @Override
            public void surfaceCreated() {

            }

            @Override
            public void onSuccess(String result) {
                viewModel.setCode(result);
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void cameraFailed(Throwable e) {

            }
        });
        // onCreate runs before onResume on the new instance; opening on binding.surfaceView here
        // starts the preview without waiting for the next activity onResume.
        fastScan.onCreate();
        try {
            if (fastScan != null) {
                fastScan.onResume(binding.surfaceView);
            }
        } catch (OpenDdScanException e) {
            ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_init_huadong_san_fail);
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The permission state is re-read rather than taken from grantResults, and any other
        // request code leaves hasPermission false, which closes the screen after the toast.
        boolean hasPermission = false;
        if (requestCode == 1000) {
            String[] perms = PermissionUtils.hasNotPermissions(this, new String[]{Manifest.permission.CAMERA});
            if (perms.length == 0) {
                hasPermission = true;
            }
        }
        if (hasPermission) {
            initDdScan();
        } else {
            //缺少必要权限
            ToastUtil.showShort(ResUtil.getString(R.string.text_tips_permission_tips));
            //权限不够直接退出界面
            finish();
        }
    }
}
