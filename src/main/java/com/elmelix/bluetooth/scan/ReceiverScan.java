/*
 * Runs classic Bluetooth discovery and reports results from system broadcasts. startScan registers
 * DeviceReceiver for the found-device and discovery-finished actions, then starts discovery. The
 * receiver passes each BluetoothDevice as CODE_SUCCESS and the string "finish" as CODE_FINISH.
 * stopScan cancels discovery, unregisters the receiver and drops the context.
 */
package com.elmelix.bluetooth.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.elmelix.printer.bluetooth.BluetoothLog;

/**
 * <p>Title:ReceiverScan</p>
 * <p>Description:BLE2通过广播扫码</p>
 */

public class ReceiverScan extends AbsScan {
    /**
     * 上下文
     */
    private Context context;

    /**
     * 设备扫码接收器
     */
    private DeviceReceiver receiver;

    public ReceiverScan(Context context, Handler handler, BluetoothAdapter adapter, IProcessResult processResult) {
        super(handler, adapter, processResult);
        this.context = context;
    }

    @Override
    public void startScan() {
        //注册监听接收器
        receiver = new DeviceReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // Registered before discovery starts so that no found-device broadcast is missed.
        context.registerReceiver(receiver, filter);
        //开始扫描
        if (adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
        adapter.startDiscovery();
    }

    @Override
    public void stopScan() {
        adapter.cancelDiscovery();
        handler.removeCallbacks(cancelRunnable);
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so the
        // null check plus clearing receiver lets stopScan run more than once.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        // With context cleared, this instance cannot register again; BluetoothScanProcess creates
        // a new ReceiverScan for each scan.
        context = null;
    }


    /**
     * 设备搜索接收器
     */
    private class DeviceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {

                // The found device arrives as the EXTRA_DEVICE parcelable of the broadcast.
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                BluetoothLog.d("ReceiverScan " + device + ", name=" + device.getName() + ", type: " + device.getType());

                if (processResult != null) {
                    processResult.onResult(IProcessResult.CODE_SUCCESS, device);
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                BluetoothLog.d("ReceiverScan finish discovery!");
                if (processResult != null) {
                    // Finish events carry a plain string rather than a device, so callbacks must
                    // check the code before casting the object.
                    processResult.onResult(IProcessResult.CODE_FINISH, "finish");
                }
            }
        }
    }

    /**
     * 取消扫描，此方法暂不使用
     */
    private final Runnable cancelRunnable = new Runnable() {
        @Override
        public void run() {
            BluetoothLog.d("cancelRunnable!");
            stopScan();
        }
    };
}
