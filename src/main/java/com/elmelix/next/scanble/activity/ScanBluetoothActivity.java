/*
 * Shows a paired Bluetooth scanner's state and lets the user get a pairing QR code or make the
 * device signal itself. initData builds the top bar, loads the stored connection flag into the
 * view model, sets up the shared ScanBluetoothManager singleton, then draws the screen from that
 * flag. Later changes arrive as ScanBluetoothBean events on the "key_scan_bluetooth_status"
 * LiveDataBus channel; these update the flag and redraw, or show the battery level. onDestroy
 * clears the bus value and releases the scanner.
 */
package com.elmelix.next.scanble.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.sf.wear.scanner.IScanner;
import com.elmelix.base.AppContext;
import com.elmelix.next.scanble.R;
import com.elmelix.next.scanble.ScanBluetoothManager;
import com.elmelix.next.scanble.bean.ScanBluetoothBean;
import com.elmelix.next.scanble.databinding.ActivityScanSettingBinding;
import com.elmelix.next.scanble.log.ScanBleLogUtils;
import com.elmelix.next.scanble.utils.ScanBluetoothUtils;
import com.elmelix.unite.arch.LiveDataBus;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comui.utils.AppUtils;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.util.toast.ToastUtil;

public class ScanBluetoothActivity extends BaseActivity<ActivityScanSettingBinding> {

    /**
     * Assigned only in initScanner, so findDevice and onDestroy depend on initData having run
     * first.
     */
    private ScanBluetoothManager manager;

    public static void startMe(Context activity) {
        Intent intent = new Intent(activity, ScanBluetoothActivity.class);
        activity.startActivity(intent);
    }

    private ComTopBarNew mToolBar;

    /**
     * Never assigned in this class, yet bindingViewModel and initData dereference it, so the
     * framework must inject it before they run.
     */
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public ScanBluetoothViewModel viewModel;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_scan_setting;
    }

    @Override
    public void eventOccur(Bundle params) {

    }

    @Override
    public void initData() {
        Log.e("mmc", "扫描绑定initData");
        initTopBar();
        // Must come before refreshStatus, which reads scanConnectStatus; init replaces its default
        // of true with the stored connection status.
        viewModel.init();
        initScanner();

        refreshStatus();
    }

    /**
     * Redraws the screen from scanConnectStatus. When connected, it requests the battery level,
     * blocks the QR area and enables the find-device row. When disconnected, it shows "--" for
     * battery and find and disables the row.
     */
    public void refreshStatus() {
        final boolean status = viewModel.scanConnectStatus.get();
        if (status) {
            // The request goes out a second later, and the percentage only appears when a type 2
            // bus event comes back through initViewObservable.
            viewModel.queryBattery();
            // While a device is connected, a placeholder image replaces the QR code and the
            // refresh controls are hidden, so no new pairing can start.
            setQRcodeUnable();
            binding.rlFindDevice.setEnabled(true);
            binding.tvScanFind.setTextColor(getResources().getColor(R.color.color_ec9162));
            binding.tvScanFind.setText(R.string.scanble_find);
        } else {
            binding.tvScanEle.setText("--");
            binding.tvScanFind.setText("--");
            binding.tvScanFind.setTextColor(getResources().getColor(R.color.color_333333));
            binding.rlFindDevice.setEnabled(false);
        }
    }

    //设置二维码无法操作
    private void setQRcodeUnable() {
        binding.ivQrcode.setImageResource(R.drawable.icon_scan_fake_qrcode);
        binding.tvQrRefresh.setVisibility(View.GONE);
        binding.ivQrRefresh.setVisibility(View.GONE);
        binding.tvQrRefreshTips.setVisibility(View.VISIBLE);
        binding.tvQrRefreshTips.setText(R.string.scanble_re_connect_tips);
    }

    private void initTopBar() {
        mToolBar = (ComTopBarNew) findViewById(R.id.toolBar);
        mToolBar.setTitle(R.string.scanble_title);
        mToolBar.setUpNavigate();
    }

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public void initViewObservable() {
        // Observing with this activity as owner ties the callbacks to its lifecycle. Each event
        // drives refreshStatus or the battery text.
        LiveDataBus.get("key_scan_bluetooth_status", ScanBluetoothBean.class).observe(this, new Observer<ScanBluetoothBean>() {
            @Override
            public void onChanged(ScanBluetoothBean bleDeviceState) {
                // onDestroy posts null to this channel, so null must be ignored here.
                if (bleDeviceState == null) {
                    return;
                }
                // Types 3 and 4 set the connection flag to true or false and then redraw the
                // screen. Type 2 carries only a battery value, and any other type is ignored.
                switch (bleDeviceState.type) {
                    case 3:
                        viewModel.scanConnectStatus.set(true);
                        refreshStatus();
                        break;
                    case 4:
                        viewModel.scanConnectStatus.set(false);
                        refreshStatus();
                        break;
                    case 2:
                        // For type 2, extra must hold an Integer; a value of 85 is shown as "85%".
                        binding.tvScanEle.setText(((Integer) bleDeviceState.extra).intValue() + "%");
                        break;
                    default:
                        break;
                }
            }
        });


    }

    @Override
    public void initEvent() {
    }

    /**
     * 初始化扫描
     */
    private void initScanner() {
        // The same singleton is used by ScanDemoActivity and by the view model's unpairDevice, so
        // device state is shared across screens.
        manager = ScanBluetoothManager.getInstance();
        manager.initScanner(this);
        //申请权限
        ScanBluetoothUtils.requestPermission(this);
    }


    /**
     * Takes a View so it can act as a click handler. It does nothing when the manager has no
     * scanner, and asks for a 200x200 QR bitmap otherwise.
     */
    public void getBitmap(View v) {
        if( ScanBluetoothManager.getInstance().getScanner()!=null){
            ScanBluetoothManager.getInstance().getScanner().generateQrCodeBitmap(200, 200, new IScanner.QrCodeListener() {

                @Override
                public void onError(int errId, String msg) {
                    //获取二维码失败
                    ToastUtil.showShort(R.string.scanble_getqrcode_fail);

                }

                @Override
                public void onQrCodeGenerateSuccess(Bitmap qrBitmap) {
                    //获取二维码成功
                    if (qrBitmap != null) {
                        //判断蓝牙開關和gps開關是否開啟
                        if (!ScanBluetoothUtils.isBluetoothEnable()) {
                            ScanBleLogUtils.d("####ScanBle 蓝牙未开启，连接扫码失败");
                            ToastUtil.showShort(R.string.scanble_ble_diconnect);
                        } else if (!AppUtils.isGPSEnabled(ScanBluetoothActivity.this)) {
                            ScanBleLogUtils.d("####ScanBle GPS定位未开启，连接扫码失败");
                            ToastUtil.showShort(R.string.scanble_ble_gps_unable);
                        } else {
                            ToastUtil.showShort(R.string.scanble_getqrcode_success);
                            binding.ivQrcode.setImageBitmap(qrBitmap);
                            binding.tvQrRefreshTips.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtil.showShort(R.string.scanble_getqrcode_empty);
                    }
                }
            });
            // Logged as soon as the request is made, whatever the outcome of the asynchronous
            // callback.
            SfGatherBiz.traceScanBleRefreshQR();
        }

    }

    /**
     * Acts only when the manager holds a connected device. The call is posted to the main handler,
     * so it runs on the main thread after this click returns.
     */
    public void findDevice(View v) {
        if (manager.getDevice() != null && manager.getDevice().isConnected()) {
            SfGatherBiz.traceScanBlefindDevice();
            AppContext.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    manager.getDevice().findDevice();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("mmc", "扫描绑定onDestroy");
        // Nulls the channel's value, which the observer above skips.
        LiveDataBus.get("key_scan_bluetooth_status", ScanBluetoothBean.class).postValue(null);
        // Releases through releaseScanner, while ScanDemoActivity's onDestroy calls release
        // instead.
        manager.releaseScanner();
    }


}
