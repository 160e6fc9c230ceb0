/*
 * Static entry point that routes Bluetooth work to three back ends. Low-energy scans of the two
 * weight types and all weight connections go to BluetoothWeightManagerProxy. Printer connection,
 * printing and other scans go to the BluetoothManagerProxy singleton. Discovery, naming,
 * bonded-device and remote-device lookups call the BluetoothAdapter from BluetoothManager
 * directly. Most adapter calls check isSupportBluetooth first, which logs when support is missing,
 * and then return false, null or an empty set without touching the adapter. Connect and enable
 * return Observables whose work runs on subscription.
 */
package com.elmelix.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.elmelix.bluetooth.utils.PrinterBlueLog;
import com.elmelix.bluetooth.weight.WeightDeviceListener;
import com.elmelix.printer.bluetooth.BluetoothManager;
import com.elmelix.printer.bluetooth.BluetoothUtils;
import com.elmelix.unite.business.utils.SchedulerHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 连接，打印分发
 */
public class BluetoothDispatcher {
    /**
     * Scan type codes for scanLeDevice; only SMALL_WEIGHT and DESK_WEIGHT change routing, and
     * every other value, including NORMAL, IBEACON and TAPE, takes the printer-proxy path with the
     * given callback.
     */
    public static final int LE_SCAN_NORMAL = 0;
    public static final int LE_SCAN_SMALL_WEIGHT = 1;
    public static final int LE_SCAN_DESK_WEIGHT = 2;
    public static final int LE_SCAN_IBEACON = 3;
    public static final int LE_SCAN_TAPE = 4;

    /**
     * 开启或停用蓝牙低功耗搜索设备
     *
     * @param enable 开启（true）或禁用（false）
     * @return 成功（true）或失败（false）
     */
    public static boolean scanLeDevice(final boolean enable, int type, final BluetoothAdapter.LeScanCallback leScanCallback) {
        // Checks support through BluetoothUtils directly, so an unsupported device returns false
        // here without the log line that isSupportBluetooth writes.
        if (!BluetoothUtils.isSupportBluetooth()) {
            return false;
        }

        // Weight scans ignore leScanCallback; the weight proxy receives only enable and type.
        if (type == LE_SCAN_SMALL_WEIGHT || type == LE_SCAN_DESK_WEIGHT) {
            BluetoothWeightManagerProxy.getInstance().scanLeDevice(enable, type);
            return true;
        }

        // Returns true as soon as the request is handed over, for both start and stop; it does not
        // report whether the adapter accepted the scan.
        BluetoothManagerProxy.getInstance().scanLeDevice(enable, leScanCallback);
        return true;
    }

    /**
     * 停止搜索设备
     */
    public static void stopLeScan(BluetoothAdapter.LeScanCallback leScanCallback) {
        if (!isSupportBluetooth()) {
            return;
        }

        final BluetoothAdapter bluetoothAdapter = getBluetoothAdapter();
        // Stops the scan on the adapter directly rather than through the proxy; the callback must
        // be the same instance passed when the scan started, because the adapter matches scans by
        // callback.
        bluetoothAdapter.stopLeScan(leScanCallback);
    }

    /**
     * 停止搜索设备
     */
    public static boolean cancelDiscovery() {
        if (!isSupportBluetooth()) {
            return false;
        }

        final BluetoothAdapter bluetoothAdapter = getBluetoothAdapter();
        return bluetoothAdapter.cancelDiscovery();
    }

    /**
     * 连接体重秤蓝牙
     */
    public static void connectBluetoothWeight(String address, int type) {
        // No support check here; the weight proxy gets the address and scale type as given.
        BluetoothWeightManagerProxy.getInstance().connect(address, type);
    }

    /**
     * 断开体重秤蓝牙连接
     */
    public static void disConnectBluetoothWeight(String address, int type) {
        BluetoothWeightManagerProxy.getInstance().disConnect(address, type);
    }

    /**
     * 断开指定体重秤蓝牙连接
     *
     * @param type 断开秤的类型
     */
    public static void disConnectBluetoothWeight(int type) {
        BluetoothWeightManagerProxy.getInstance().disConnect(type);
    }

    /**
     * 连接设备
     */
    public static Observable<Boolean> connect(String address) {
        // Nothing connects until the returned Observable is subscribed; it emits true on success
        // or false on failure and updates the state that isConnected reads.
        return BluetoothManagerProxy.getInstance().connect(address);
    }

    /**
     * 关闭连接
     */
    public static void disconnect() {
        BluetoothManagerProxy.getInstance().disconnect();
    }

    /**
     * 判断是是否连接
     *
     * @return 是(true)或否(false)
     */
    public static boolean isConnected() {
        return BluetoothManagerProxy.getInstance().isConnected();
    }

    /**
     * 判断蓝牙是否可用
     *
     * @return 是(true)或否(false)
     */
    public static boolean isEnable() {
        if (!isSupportBluetooth()) {
            PrinterBlueLog.d("[蓝牙不可用][isEnable][BluetoothAdapter is null]");
            return false;
        }

        return getBluetoothManager().isEnable();
    }

    /**
     * 设置蓝牙可用
     *
     * @param enable 是(true)或否(false)
     * @return 是(true)或否(false)
     */
    public static Observable<Boolean> setEnable(final boolean enable) {
        PrinterBlueLog.d("[启用蓝牙][setEnable][enable = %b]", enable);
        if (!isSupportBluetooth()) {
            // Unsupported case: the Observable emits a single false and the adapter is never
            // touched.
            return Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    emitter.onNext(false);
                }
            }).compose(SchedulerHelper.<Boolean>applyObservableScheduler());
        }

        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Runs at subscription, on the threads chosen by SchedulerHelper's transformer,
                // and forwards the manager's success flag.
                boolean result = BluetoothManager.getInstance().setEnable(enable);
                emitter.onNext(result);
            }
        }).compose(SchedulerHelper.<Boolean>applyObservableScheduler());
    }

    /**
     * 获得所有配对设备
     */
    public static Set<BluetoothDevice> getBondedDevices() {
        if (!isSupportBluetooth()) {
            // A fresh empty set rather than null, so callers can iterate without a null check.
            return new HashSet<>();
        }

        final BluetoothManager bluetoothManager = getBluetoothManager();
        return bluetoothManager.getBondedDevices();
    }

    /**
     * 获取指定设备名称
     */
    public static String getRemoteDeviceId(String macAddress) {
        if (!isSupportBluetooth()) {
            // Null signals unsupported Bluetooth; callers must handle it as well as a device whose
            // name is null.
            return null;
        }

        final BluetoothAdapter bluetoothAdapter = getBluetoothAdapter();
        // getRemoteDevice throws IllegalArgumentException for a malformed address, for example one
        // not written as six colon-separated upper-case hex pairs.
        final BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(macAddress);
        return bluetoothDevice.getName();
    }

    /**
     * 搜索设备
     *
     * @return 成功(true)或失败(false)
     */
    public static boolean startDiscovery() {
        if (!isSupportBluetooth()) {
            return false;
        }

        final BluetoothAdapter bluetoothAdapter = getBluetoothAdapter();
        // Returns true whenever Bluetooth is supported, regardless of the value startDiscovery
        // returns.
        bluetoothAdapter.startDiscovery();
        return true;
    }

    /**
     * 发送数据
     *
     * @param requests 请求内容
     */
    public static void sendData(String macAddress, List<String> requests) {
        // Goes through the proxy's queue: the job prints at once when the printer is idle, and
        // otherwise waits behind earlier jobs.
        BluetoothManagerProxy.getInstance().sendData(macAddress, requests);
    }

    /**
     * 修改蓝牙设备名
     *
     * @return 成功(true)或失败(false)
     */
    public static boolean setAdapterName(String newName) {
        if (!isSupportBluetooth()) {
            return false;
        }

        final BluetoothAdapter bluetoothAdapter = getBluetoothAdapter();
        return bluetoothAdapter.setName(newName);
    }

    /**
     * 是否支蓝牙
     *
     * @return 是(true)或否(false)
     */
    public static boolean isSupportBluetooth() {
        boolean isSupport = BluetoothUtils.isSupportBluetooth();
        if (!isSupport) {
            PrinterBlueLog.d("[不支持蓝牙]");
        }
        return isSupport;
    }

    /**
     * 获取蓝牙管理类
     *
     * @return BluetoothManager
     */
    private static BluetoothManager getBluetoothManager() {
        return BluetoothManager.getInstance();
    }

    /**
     * 获取蓝牙适配器
     */
    public static BluetoothAdapter getBluetoothAdapter() {
        return getBluetoothManager().getBluetoothAdapter();
    }

    /**
     * 添加监听器
     */
    public static void addPrintListener(BluetoothManagerProxy.PrintListener printListener) {
            // The proxy keeps listeners in a HashSet, so adding the same instance twice keeps one
            // entry.
            BluetoothManagerProxy.getInstance().addPrintListener(printListener);

    }

    /**
     * 添加体重设备监听器
     */
    public static void addWeightDeviceListener(WeightDeviceListener weightDeviceListener) {
        BluetoothWeightManagerProxy.getInstance().addWeightDeviceListener(weightDeviceListener);
    }
}
