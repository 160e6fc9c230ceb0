/*
 * Backs the scanner settings screen with a bindable connection flag and two click commands. The
 * unpair command works only while the flag is true; it unpairs the device, records a trace and
 * closes the activity. The battery command sends a query broadcast instead. Unpairing also
 * releases the shared manager and blanks the stored scanner address and name.
 */
package com.elmelix.next.scanble.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.databinding.ObservableField;

import com.elmelix.base.AppContext;
import com.elmelix.next.scanble.ScanBluetoothManager;
import com.elmelix.next.scanble.utils.ScanBluetoothUtils;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.util.toast.ToastUtil;

public class ScanBluetoothViewModel extends BaseViewModel {

    /**
     * Starts as true, then init overwrites it; the activity also sets it from type 3 and type 4
     * bus events.
     */
    public ObservableField<Boolean> scanConnectStatus = new ObservableField<>(true);//默认连接上
    // 按钮标题点击事件
    public BindingCommand btnScanStatusOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            final boolean status = scanConnectStatus.get();
            if (status) {
                unpairDevice();
                SfGatherBiz.traceScanBleunPair();
                ((Activity) getContext()).finish();
            } else {
                ToastUtil.showShort("请扫码连接");
            }
        }
    });

    // 按钮标题点击事件
    public BindingCommand btnQueryBatteryOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            final boolean status = scanConnectStatus.get();
            if (status) {
                queryBattery();
            }
        }
    });


    /**
     * Called by the activity's initData before refreshStatus reads the flag.
     */
    public void init() {
        boolean status = ScanBluetoothUtils.getConnStatus();
        scanConnectStatus.set(status);
    }

    /**
     * 查電量
     */
    public void queryBattery() {
        // Waits 1000 ms, then checks that a context still exists before broadcasting. The reply is
        // not handled here; it arrives in the activity as a bus event.
        AppContext.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getContext() != null) {
                    getContext().sendBroadcast(new Intent("sf.action.BLUETOOTH_QUERY_BATTERY"));
                }
            }
        }, 1000);
    }

    /**
     * 解除绑定
     */
    public void unpairDevice() {
        // Does nothing unless a connected device exists. The posted task unpairs the device,
        // releases the manager, and then writes empty strings over both stored keys.
        if (ScanBluetoothManager.getInstance().getDevice() != null && ScanBluetoothManager.getInstance().getDevice().isConnected()) {
            AppContext.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    ScanBluetoothManager.getInstance().getDevice().unpairDevice();
                    ScanBluetoothManager.getInstance().release();
                    SharePreferencesUtil.putString(AppContext.getAppContext(), "BLUETOOTH_SCAN_CARD_ADDR", "");
                    // 解除绑定名称
                    SharePreferencesUtil.putString(AppContext.getAppContext(), "BLUETOOTH_SCAN_CARD_NOUN", "");
                }
            });
        }
    }


}
