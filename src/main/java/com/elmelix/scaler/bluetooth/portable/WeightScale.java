/*
 * Finds BLE scales by scanning advertisements and reads weights from the scale at one fixed MAC
 * address, reporting both to an IBleDeviceListener. startScan and startWeigh first check BLE
 * support; if the adapter is off they turn it on and post a delayed message so mHandler reruns the
 * same method a second later. Matching scan results are kept in a list keyed by MAC, and the whole
 * list is sent on each match. The stop methods end the scan or read and clear pending retries.
 */
package com.elmelix.scaler.bluetooth.portable;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.elmelix.bluetooth.scan.BluetoothScanProcess;
import com.elmelix.bluetooth.scan.IProcessResult;
import com.elmelix.bluetooth.weigh.read.AbsReadWeight;
import com.elmelix.bluetooth.weigh.read.Ble4ReadWeight;
import com.elmelix.bluetooth.weigh.read.IWeighCallback;
import com.elmelix.bluetooth.weigh.rule.ScanRecordRules;
import com.elmelix.bluetooth.weigh.rule.common.DefaultUtil;
import com.elmelix.bluetooth.weigh.rule.fx.FXUtil;
import com.elmelix.printer.bluetooth.BluetoothLog;
import com.elmelix.printer.bluetooth.R;
import com.elmelix.scaler.bluetooth.WeightBean;

import java.util.ArrayList;

public class WeightScale {

    /**
     * MSG_WHAT reruns startScan and MSG_WHAT_CONNECT reruns startWeigh, each after TIME_DELAY
     * milliseconds.
     */
    private static final int MSG_WHAT = 10000;
    private static final int MSG_WHAT_CONNECT = 10001;
    private static final int TIME_DELAY = 1000;

    private final Context context;
    private final BluetoothAdapter bluetoothAdapter;

    /**
     * Each MAC appears at most once, because generateScalerDevice replaces the entry for a
     * repeated MAC.
     */
    private final ArrayList<WeightBean> mScaleDevices;//可用蓝牙称列表
    private final IBleDeviceListener getBleScaleDevice;
    private final String bleAddress;
    private BluetoothScanProcess bluetoothScanProcess;
    private AbsReadWeight absReadWeight;
    /**
     * Passed to onBluetoothState for every state report; this class sets only its MAC.
     */
    private WeightBean weightBean = new WeightBean();
    /**
     * Scan results are dropped while this is true; removeAllMessage resets it to false.
     */
    private boolean scanStop = false;

    /**
     * 蓝牙称称重
     *
     * @param context          上下文
     * @param bleAddress       电子秤MAC地址
     * @param getBLEScaleDevice 将从此回调中获取实时重量、长宽高、等信息。
     */
    public WeightScale(Context context, String bleAddress, IBleDeviceListener getBLEScaleDevice) {
        this.context = context;
        // The address is kept twice: as bleAddress for getRemoteDevice, and on weightBean so state
        // reports identify the scale.
        weightBean.setMac(bleAddress);
        // Null on a device without Bluetooth; isSupportBLE checks for that before any other
        // adapter call.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        mScaleDevices = new ArrayList<>();
        this.getBleScaleDevice = getBLEScaleDevice;
        this.bleAddress = bleAddress;
    }

    /**
     * 开始扫描电子秤
     * 初始化蓝牙，并开始扫描，电子秤将通过{@link IBleDeviceListener#onGetBluetoothDevices(List)}返回。
     */
    public void startScan() {
        if (isSupportBLE()) {
            if (!bluetoothIsEnabled()) {
                // Instead of scanning now, openBLE schedules startScan again; while the adapter
                // stays off this repeats every second.
                openBLE(false);
            } else {
                scanForDevice();
            }
        } else {
            // Without BLE the listener gets CODE_ERROR_10001 and no retry is scheduled.
            if (getBleScaleDevice != null) {
                getBleScaleDevice.onBluetoothState(weightBean, IBleDeviceListener.CODE_ERROR_10001);
            }
        }
    }

    /**
     * 取消扫描
     */
    public void stopScan() {
        if (bluetoothScanProcess != null) {
            bluetoothScanProcess.stopScan();
            bluetoothScanProcess = null;
        }
        // This also drops a pending weigh retry, because removeAllMessage clears both message
        // codes.
        removeAllMessage();
    }

    /**
     * 连接电子秤，并开始获取重量，重量将通过{@link IBleDeviceListener#onBluetoothData(WeightBean)}返回
     */
    public void startWeigh() {
        if (isSupportBLE()) {
            if (!bluetoothIsEnabled()) {
                openBLE(true);
            } else {
                startRealWeigh();
            }
        } else {
            if (getBleScaleDevice != null) {
                getBleScaleDevice.onBluetoothState(weightBean, IBleDeviceListener.CODE_ERROR_10001);
            }
        }
    }

    /**
     * 取消获取电子秤重量
     */
    public void stopWeigh() {
        if (absReadWeight != null) {
            absReadWeight.stopReadWeight();
            absReadWeight = null;
        }
        removeAllMessage();
    }

    private void removeAllMessage() {
        scanStop = false;
        mHandler.removeMessages(MSG_WHAT);
        mHandler.removeMessages(MSG_WHAT_CONNECT);
    }

    /**
     * Built with the no-argument Handler constructor, so it uses the Looper of the thread that
     * creates this object.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_WHAT) {
                startScan();
            } else if (msg.what == MSG_WHAT_CONNECT) {
                startWeigh();
            }
        }
    };

    /**
     * 判断是否支持蓝牙
     *
     * @return
     */
    private boolean isSupportBLE() {
        // Needs both an adapter and the BLE system feature; the adapter test comes first, so the
        // package manager is queried only when an adapter exists.
        return bluetoothAdapter != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * 判断蓝牙是否开启
     *
     * @return
     */
    private boolean bluetoothIsEnabled() {
        return bluetoothAdapter.isEnabled();
    }

    /**
     * 打开蓝牙
     *
     * @param connect false为后台通过蓝牙扫码搜索电子称
     *                true为后台直接连接电子称
     */
    private void openBLE(boolean connect) {
        // The adapter state is read again when the delayed retry calls bluetoothIsEnabled.
        bluetoothAdapter.enable();
        scanDeviceDelayed(connect);
    }

    /**
     * 开始测重
     */
    private void startRealWeigh() {
        try {
            // getRemoteDevice rejects a malformed address with IllegalArgumentException, which the
            // catch below turns into CODE_ERROR_10003.
            BluetoothDevice device = bluetoothAdapter.getRemoteDevice(bleAddress);
            absReadWeight = new Ble4ReadWeight(context, mHandler, device, bluetoothAdapter, new ScanRecordRules(new IWeighCallback() {
                @Override
                public void onConnectStatus(int state) {
                    if (getBleScaleDevice != null) {
                        getBleScaleDevice.onBluetoothState(weightBean, state);
                    }
                }

                @Override
                public void onWeight(WeightBean bean) {
                    BluetoothLog.d("startWeigh onWeight weightBean=" + bean);
                    if (bean == null) return;
                    // Each reading is tagged with the connected device's MAC and a name before it
                    // reaches the listener.
                    bean.setMac(device.getAddress());
                    if (TextUtils.isEmpty(device.getName())) {
                        // An unnamed device gets a label built from the last two octets: for
                        // 00:11:22:33:44:55 the substrings 12-14 and 15-17 give 4455.
                        bean.setDeviceName(context.getString(R.string.ble_scale_text) + "(" + device.getAddress().substring(12, 14) + device.getAddress().substring(15, 17) + ")");
                    } else {
                        bean.setDeviceName(device.getName());
                    }

                    if (getBleScaleDevice != null) {
                        getBleScaleDevice.onBluetoothData(bean);
                    }
                }
            }));
            absReadWeight.startReadWeight();
        } catch (Exception e) {
            e.printStackTrace();
            if (getBleScaleDevice != null) {
                getBleScaleDevice.onBluetoothState(weightBean, IBleDeviceListener.CODE_ERROR_10003);
            }
            BluetoothLog.d("startWeigh onWeight mac=" + bleAddress + ", ex=" + e);
        }
    }

    /**
     * 延时扫描
     */
    private void scanDeviceDelayed(boolean connect) {
        Message msg = mHandler.obtainMessage();
        if (connect) {
            msg.what = MSG_WHAT_CONNECT;
        } else {
            msg.what = MSG_WHAT;
        }
        mHandler.sendMessageDelayed(msg, TIME_DELAY);
    }

    /**
     * 扫描设备
     */
    private void scanForDevice() {
        // A scan still running is stopped by startScan of the same process.
        if (bluetoothScanProcess == null) {
            bluetoothScanProcess = new BluetoothScanProcess();
        }
        bluetoothScanProcess.startScan(context, true, bluetoothAdapter, new IProcessResult() {
            @Override
            public void onResult(int code, Object result) {
                if (scanStop) return;
                if (result instanceof ScanResult) {
                    ScanRecord scanRecord = ((ScanResult) result).getScanRecord();
                    if (scanRecord == null) return;
                    BluetoothDevice device = ((ScanResult) result).getDevice();
                    byte[] scanResult = scanRecord.getBytes();
                    // The advertisement is hex-encoded so the marker 2352 can be found with
                    // contains; buildDeviceType parses the fields that follow it.
                    String data = DefaultUtil.encodeHexStr(scanResult);
                    // A result counts as a scale if FXUtil recognises the raw bytes or the hex
                    // text holds the marker; all other devices are skipped.
                    if (FXUtil.bytesToAnalysis(scanResult) || (data.length() > 4 && data.contains("2352"))) {
                        WeightBean scaleDevice = new WeightBean();
                        scaleDevice.setMac(device.getAddress());
                        if (TextUtils.isEmpty(device.getName())) {
                            scaleDevice.setDeviceName(context.getString(R.string.ble_scale_text) + "(" + device.getAddress().substring(12, 14) + device.getAddress().substring(15, 17) + ")");
                        } else {
                            scaleDevice.setDeviceName(device.getName());
                        }
                        buildDeviceType(data, scaleDevice);
                        generateScalerDevice(scaleDevice);
                        if (getBleScaleDevice != null) {
                            // The listener gets the same list object on each call, holding every
                            // scale found so far, not only the new one.
                            getBleScaleDevice.onGetBluetoothDevices(mScaleDevices);
                        }
                    }
                }
            }
        });
    }

    private void buildDeviceType(String data, WeightBean bean) {
        if (data.length() > 4 && data.contains("2352")) {
            // Fields follow the first occurrence of the marker: for a remainder starting
            // 0A0B0C0D03, the manufacturer is 0A0B, the model is 0C0D, and type 03 parses as hex
            // 3, which is stored as 2.
            String value = data.substring(data.indexOf("2352") + 4);
            // With fewer than 23 hex characters after the marker, type, maker and model stay
            // unset, so deviceType remains -1.
            if (value.length() < 23) {
                return;
            }
            String manufacturer = value.substring(0, 4);
            String model = value.substring(4, 8);
            String type = value.substring(8, 10);
            int deviceType = Integer.parseInt(type, 16);
            // A parsed type of 3 is reported as 2; other values pass through as parsed.
            if (deviceType == 3) {
                deviceType = 2;
            }
            bean.setDeviceType(deviceType);
            bean.setManufacturer(manufacturer);
            bean.setModel(model);
        }
    }

    /***
     * 获取到BLE返回设备
     * @param scaleDevice
     */
    private void generateScalerDevice(WeightBean scaleDevice) {
        // An entry with the same MAC is replaced in place, keeping list order. If the loop reaches
        // the last index without a match, the device is appended there; count is read before the
        // loop, so the appended item is not visited.
        if (!mScaleDevices.isEmpty()) {
            int count = mScaleDevices.size();
            for (int i = 0; i < count; i++) {
                WeightBean bean = mScaleDevices.get(i);
                if (bean.getMac().equals(scaleDevice.getMac())) {
                    mScaleDevices.set(i, scaleDevice);
                    break;
                }
                if (i == count - 1) {
                    mScaleDevices.add(scaleDevice);
                }
            }
        } else {
            mScaleDevices.add(scaleDevice);
        }
    }
}
