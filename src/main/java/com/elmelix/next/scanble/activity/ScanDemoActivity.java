/*
 * Offers a bare test screen for the same shared scanner, using none of the view model, bus events
 * or traces of ScanBluetoothActivity. Click handlers request a QR code, query the battery, make
 * the device signal, or unpair it. The battery, find and unpair handlers act only while the
 * manager holds a connected device. Find and unpair run on new threads, and closing the screen
 * calls release on the manager.
 */
package com.elmelix.next.scanble.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.sf.wear.scanner.IScanner;
import com.elmelix.base.AppContext;
import com.elmelix.next.scanble.R;
import com.elmelix.next.scanble.ScanBluetoothManager;
import com.elmelix.next.scanble.databinding.ActivityScanDemoBinding;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.util.toast.ToastUtil;

public class ScanDemoActivity extends BaseActivity<ActivityScanDemoBinding> {

    private ScanBluetoothManager manager;

    public static void startMe(Context activity) {
        Intent intent = new Intent(activity, ScanDemoActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_scan_demo;
    }

    @Override
    public void eventOccur(Bundle params) {

    }

    @Override
    public void initData() {
        Log.e("mmc", "扫描绑定initData");
        initScanner();
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initEvent() {
    }

    /**
     * 初始化扫描
     */
    private void initScanner() {
        manager = ScanBluetoothManager.getInstance();
        // Initialises the scanner only when no device is connected, so opening this screen keeps
        // an existing connection.
        if (manager.getDevice() == null || !manager.getDevice().isConnected()) {
            manager.initScanner(this);
        }
    }


    /**
     * Like ScanBluetoothActivity.getBitmap, but the image is shown without checking Bluetooth or
     * GPS, and literal toast texts are used.
     */
    public void getBitmap(View v) {
        if (ScanBluetoothManager.getInstance().getScanner() != null) {
            ScanBluetoothManager.getInstance().getScanner().generateQrCodeBitmap(200, 200, new IScanner.QrCodeListener() {

                @Override
                public void onError(int errId, String msg) {
                    //获取二维码失败
                    ToastUtil.showShort("获取二维码失败");

                }

                @Override
                public void onQrCodeGenerateSuccess(Bitmap qrBitmap) {
                    //获取二维码成功
                    if (qrBitmap != null) {
                        ToastUtil.showShort("获取二维码成功");
                        binding.ivQrcode.setImageBitmap(qrBitmap);
                    } else {
                        ToastUtil.showShort("获取二维码为空");
                    }
                }
            });
        }

    }


    /**
     * 查電量
     */
    public void queryBattery(View v) {
        // Sends the query broadcast at once, with no delay, and nothing on this screen displays
        // the reply.
        if (manager.getDevice() != null && manager.getDevice().isConnected()) {
            sendBroadcast(new Intent("sf.action.BLUETOOTH_QUERY_BATTERY"));
        }
    }

    public void findDevice(View v) {
        if (manager.getDevice() != null && manager.getDevice().isConnected()) {
            // Uses a new background thread for the call, unlike ScanBluetoothActivity, which posts
            // it to the main handler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    manager.getDevice().findDevice();
                }
            }).start();
        }
    }

    /**
     * 还连接也断开链接
     */
    public void unpairDevice(View v) {
        // Clears the same two preference keys as ScanBluetoothViewModel.unpairDevice, but on a new
        // thread and without closing the screen.
        if (manager.getDevice() != null && manager.getDevice().isConnected()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    manager.getDevice().unpairDevice();
                    manager.release();
                    SharePreferencesUtil.putString(AppContext.getAppContext(), "BLUETOOTH_SCAN_CARD_ADDR", "");
                    // 解除绑定名称
                    SharePreferencesUtil.putString(AppContext.getAppContext(), "BLUETOOTH_SCAN_CARD_NOUN", "");
                }
            }).start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("mmc", "扫描绑定onDestroy");
        // The manager was set in initData, so this call assumes initData has run; it is the same
        // release call used after unpairing.
        manager.release();
    }


}
