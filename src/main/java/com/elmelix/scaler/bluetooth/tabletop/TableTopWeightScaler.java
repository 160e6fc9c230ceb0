/*
 * Drives one table-top Bluetooth scale: it searches nearby devices and reports each new,
 * deduplicated one to an IBleDeviceListener, and it weighs on the scale whose MAC address was
 * given to the constructor. Both public start methods first check Bluetooth support. If the
 * adapter is off, they turn it on and post a delayed message so the scan or weighing begins a
 * second later. Weighing picks a classic or a BLE reader by the device's name and type. Reader
 * callbacks are posted as messages to mHandler, so the listener is called on the thread mHandler
 * is bound to. Stopping either process clears every pending message.
 */
package com.elmelix.scaler.bluetooth.tabletop;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.elmelix.bluetooth.scan.BluetoothScanProcess;
import com.elmelix.bluetooth.scan.IProcessResult;
import com.elmelix.bluetooth.weigh.read.AbsReadWeight;
import com.elmelix.bluetooth.weigh.read.Ble2ReadWeight;
import com.elmelix.bluetooth.weigh.read.Ble4ReadWeight;
import com.elmelix.bluetooth.weigh.read.IWeighCallback;
import com.elmelix.bluetooth.weigh.rule.ScanRecordRules;
import com.elmelix.bluetooth.weigh.rule.xs.XSRule2Impl;
import com.elmelix.printer.bluetooth.BluetoothLog;
import com.elmelix.printer.bluetooth.R;
import com.elmelix.scaler.bluetooth.WeightBean;
import com.elmelix.scaler.bluetooth.portable.IBleDeviceListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 台秤称重
 */
public class TableTopWeightScaler {

  /**
   * 默认蓝牙UUID
   */
  private static final String BLUETOOTH_SCALER_UUID = "00001101-0000-1000-8000-00805F9B34FB";

  public static final int CONNECT_STATUS_FAIL = 0;
  public static final int CONNECT_STATUS_SUCCESS = 1;
  public static final int CLOSE_CONNECT_STATUS_FAIL = -1;

  /**
   * Milliseconds to wait after BluetoothAdapter.enable(), which returns before the radio is on,
   * before the delayed scan or weighing message fires.
   */
  private static final int TIME_DELAY = 1000;
  /**
   * 获取搜索设备信息
   */
  private static final int MSG_WHAT_DISCOVERY = 10001;
  /**
   * Values in the 1000x range belong to searching and those in the 2000x range to weighing;
   * clearMsg removes all five.
   */
  private static final int MSG_WHAT_STOP_DISCOVERY = 10002;

  private static final int MSG_WHAT_START_WEIGHT = 20001;
  private static final int MSG_WHAT_CONNECT_STATUS = 20002;
  private static final int MSG_WHAT_SEND_WEIGHT = 20003;

  /**
   * 蓝牙SPP称重
   */
  private BluetoothSocket mBluetoothSocket;
  private Context mContext;

  /**
   * 搜索到的所有台秤设备
   */
  private List<WeightBean> mScaleDevices = new ArrayList<>();

  /**
   * Receives every device list, state code and weight; each use checks it for null, so it may be
   * absent.
   */
  private IBleDeviceListener mBleDeviceListener;

  /**
   * 蓝牙适配器
   */
  private BluetoothAdapter mBluetoothAdapter;

  /**
   * 用来控制搜索过程
   */
  private BluetoothScanProcess bluetoothScanProcess;

  /**
   * 读取秤称重接口
   */
  private AbsReadWeight absReadWeight;

  /**
   * 称重停止标记
   */
  private AtomicBoolean stopThread;

  /**
   * State callbacks pass this bean, which carries only the constructor's MAC, so listeners can
   * tell which scale a status belongs to.
   */
  private WeightBean weightBean = new WeightBean();

  /**
   * MAC of the scale to weigh on; it is looked up through the adapter each time weighing starts.
   */
  private String macAddress;

  public TableTopWeightScaler(Context context, String mac,IBleDeviceListener bleDeviceListener) {
    mContext = context;
    macAddress = mac;
    weightBean.setMac(macAddress);
    mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    mBleDeviceListener = bleDeviceListener;
    bluetoothScanProcess = new BluetoothScanProcess();
    stopThread = new AtomicBoolean(false);
  }

  /**
   * Built with the no-argument constructor while this object is created, so it runs on the Looper
   * of the constructing thread; every listener call made from a message happens there.
   */
  private Handler mHandler = new Handler(){
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case MSG_WHAT_DISCOVERY:
          startRealDiscovery();
          break;
        case MSG_WHAT_STOP_DISCOVERY:
          stopRealDiscovery();
          break;
        case MSG_WHAT_START_WEIGHT:
          startScalerWeight();
          break;
        case MSG_WHAT_CONNECT_STATUS:
          // arg1 holds the raw status passed to the reader callback's onConnectStatus.
          BluetoothLog.d("台式蓝牙秤状态 %s", msg.arg1);
          if (mBleDeviceListener != null) {
            mBleDeviceListener.onBluetoothState(weightBean,msg.arg1);
          }
          break;
        case MSG_WHAT_SEND_WEIGHT:
          if (mBleDeviceListener != null) {
            // obj is the reading from the reader callback, already stamped with the device MAC.
            WeightBean weightBean1 = (WeightBean) msg.obj;
            mBleDeviceListener.onBluetoothData(weightBean1);
          }
          break;
        default:
          break;
      }
    }
  };

  /**
   * 将蓝牙设备转换为WeightBean
   * @param bluetoothDevice 搜索获取的蓝牙设备
   * @return WeightBean
   */
  private WeightBean getTableTopScalerDevice(BluetoothDevice bluetoothDevice) {
    if (bluetoothDevice == null) {
      return null;
    }
    WeightBean weightBean = new WeightBean();
    weightBean.setDeviceName(bluetoothDevice.getName());
    weightBean.setMac(bluetoothDevice.getAddress());
    // A missing or blank name gets a resource label plus the last two address octets, e.g. address
    // 00:11:22:33:44:55 gives the label followed by (4455).
    if (isEmpty(weightBean.getDeviceName())) {
      weightBean.setDeviceName(mContext.getString(R.string.bt_scale_text) + "("
              + bluetoothDevice.getAddress().substring(12, 14)
              + bluetoothDevice.getAddress().substring(15, 17) + ")");
    }
    return weightBean;
  }

  private boolean isEmpty(Collection list) {
    return (list == null || list.isEmpty());
  }

  /**
   * 方法描述 ： 判断当前设备是否已经添加
   *
   *
   * @param bluetoothDevice 扫描搜索得到的设备
   */
  private boolean isAddDevice(BluetoothDevice bluetoothDevice) {
    // An empty list means nothing can be a duplicate.
    if (isEmpty(mScaleDevices)) {
      return true;
    } else {
      int numEquip = mScaleDevices.size();
      for (int num = 0; num < numEquip; num++) {
        // Entries or scan results with a blank MAC never count as duplicates, so they are added
        // again each time they are seen.
        if (!isEmpty(mScaleDevices.get(num).getMac())
                && !isEmpty(bluetoothDevice.getAddress())) {
          if (mScaleDevices.get(num).getMac().equals(bluetoothDevice.getAddress())) {
            return false;
          }
        }
      }
    }
    return true;
  }

  /**
   * 方法描述 ： 判断当前扫描设备是否已经添加，未添加的话加入已扫描获得的设备集合中
   * @param btInfo 扫描搜索得到的设备
   * @return true 添加设备成功
   */
  private boolean addScanlerDevices(BluetoothDevice btInfo) {
    if (btInfo == null) {
      return false;
    }
    boolean flag = false;
    if (isAddDevice(btInfo)) {
      // The list only grows; no method here clears it, so devices from earlier searches stay and
      // are reported again along with each new one.
      mScaleDevices.add(getTableTopScalerDevice(btInfo));
      flag = true;
    }
    return flag;
  }

  private static boolean isEmpty(String input) {
    // The literal text "null" counts as empty, as does a string made only of spaces, tabs,
    // carriage returns and newlines.
    if (input == null || "".equals(input) || "null".equals(input)) {
      return true;
    }

    for (int i = 0; i < input.length(); i++) {
      char c = input.charAt(i);
      if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
        return false;
      }
    }
    return true;
  }

  /**
   * 入口：搜索添加台式蓝牙秤
   */
  public void startBTDiscovery() {
    // Proceeds only when the feature is declared and an adapter exists; if the feature is missing
    // but an adapter exists, nothing is reported.
    if (isSupportBT()) {
      if (bluetoothIsEnabled()) { // 蓝牙被打开
        startRealDiscovery();
      } else {
        openBTDiscovery();// 打开蓝牙
      }
    } else if (mBluetoothAdapter == null) {
      if (mBleDeviceListener != null) {
        mBleDeviceListener.onBluetoothState(weightBean,MSG_WHAT_DISCOVERY);
      }
    }
  }

  public void stopBTDiscovery() {
    stopRealDiscovery();
  }

  private void startRealDiscovery() {
    // CODE_SUCCESS carries one BluetoothDevice, CODE_FINISH ends the search, and any other status
    // is ignored.
    bluetoothScanProcess.startScan(mContext,false, mBluetoothAdapter, new IProcessResult() {
      @Override
      public void onResult(int status, Object content) {
        switch (status) {
          case IProcessResult.CODE_SUCCESS: {// 扫描到的蓝牙设备
            BluetoothDevice device = (BluetoothDevice) content;
            // Only a device whose MAC is not yet listed triggers a callback, and the listener then
            // receives the whole accumulated list, not just the new entry.
            if (addScanlerDevices(device)) { // 添加到蓝牙设备
              BluetoothLog.d("device: " + device + ", name: " + device.getName() + ", type: " + device.getType());
              if (mBleDeviceListener != null) {
                mBleDeviceListener.onGetBluetoothDevices(mScaleDevices);
              }
            }
          }
          break;
          case IProcessResult.CODE_FINISH: {// 扫描完成
            if (mBleDeviceListener != null) {
              mBleDeviceListener.discoveryFinished();
            }
          }
          break;
        }
      }
    });
  }

  private void stopRealDiscovery() {
    bluetoothScanProcess.stopScan();
    // Removes every pending message, including queued weight and status deliveries, not only the
    // search ones.
    clearMsg();
  }

  private void openBTDiscovery() {
    if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
      // The scan is not started directly because enable() returns before Bluetooth is on; a
      // MSG_WHAT_DISCOVERY message fires after TIME_DELAY instead.
      mBluetoothAdapter.enable();
      scanDeviceDelayedDiscovery();
    } else if (mBluetoothAdapter == null) {
      if (mBleDeviceListener != null) {
        mBleDeviceListener.onBluetoothState(weightBean,MSG_WHAT_DISCOVERY);
      }
    }
  }

  /**
   * Needs both the system feature and a default adapter; callers check this before
   * bluetoothIsEnabled dereferences mBluetoothAdapter.
   */
  private boolean isSupportBT() {
    return mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)
            && mBluetoothAdapter != null;
  }

  private boolean bluetoothIsEnabled() {
    return mBluetoothAdapter.isEnabled();
  }

  private void scanDeviceDelayedDiscovery() {

    if (mHandler != null){
      Message msg = mHandler.obtainMessage();
      msg.what = MSG_WHAT_DISCOVERY;
      mHandler.sendMessageDelayed(msg,TIME_DELAY);
    }
  }

  private void clearMsg() {
    mHandler.removeMessages(MSG_WHAT_DISCOVERY);
    mHandler.removeMessages(MSG_WHAT_STOP_DISCOVERY);
    mHandler.removeMessages(MSG_WHAT_START_WEIGHT);
    mHandler.removeMessages(MSG_WHAT_CONNECT_STATUS);
    mHandler.removeMessages(MSG_WHAT_SEND_WEIGHT);
  }

  /**
   * 开始蓝牙称重
   */
  public void startBTScalerWeight() {
    if (isSupportBT()) {
      if (bluetoothIsEnabled()) {// 蓝牙被打开
        startScalerWeight();
      } else {
        openBTSaclerWeight();
      }
    } else if (mBluetoothAdapter == null) {
      if (mBleDeviceListener != null) {
        // Reports the same missing-adapter code as the search path.
        mBleDeviceListener.onBluetoothState(weightBean,MSG_WHAT_DISCOVERY);
      }
    }
  }

  public void stopBTScalerWeight() {
    if (absReadWeight != null) {
      // Stops the active reader and drops it, so a later start builds a fresh one.
      absReadWeight.stopReadWeight();
      absReadWeight = null;
    }
    // Set back to false at the start of each weighing.
    stopThread.set(true);
    clearMsg();
  }

  private void closeBT() {
    if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
      if (mBluetoothAdapter != null) {
        mBluetoothAdapter.disable();
      }
      mBluetoothAdapter = null;
    }
  }

  private void startScalerWeight() {
    final BluetoothDevice device = getBluetoothDevice();// 根据mac查找到对应的设备对象
    // An empty or invalid MAC ends here with CODE_ERROR_10003, and no reader is created.
    if (device == null) {
      if (mBleDeviceListener != null) {
        mBleDeviceListener.onBluetoothState(weightBean,IBleDeviceListener.CODE_ERROR_10003);
      }
      return;
    }
    stopThread.set(false);
    BluetoothLog.d("[TableTopWeightScaler.startScalerWeight]" + " type: " + device.getType() + ", mac: " + device.getAddress());

    // The XS2310 name forces the classic reader even for a BLE-typed device; every type other than
    // LE (classic, dual, unknown) also takes this branch.
    if ("XS2310".equals(device.getName()) || device.getType() != BluetoothDevice.DEVICE_TYPE_LE) {// 2.0协议的称
      BluetoothLog.d("[TableTopWeightScaler.startScalerWeight classic]");
      // The classic reader parses data with XSRule2Impl; its callbacks post messages to mHandler
      // instead of calling the listener directly.
      absReadWeight = new Ble2ReadWeight(device, mBluetoothAdapter,new XSRule2Impl(new IWeighCallback() {
        @Override
        public void onConnectStatus(int status) {
          Message m = mHandler.obtainMessage();
          m.what = MSG_WHAT_CONNECT_STATUS;
          m.arg1 = status;
          mHandler.sendMessage(m);
        }

        @Override
        public void onWeight(WeightBean weight) {
          BluetoothLog.d("startWeigh Ble2ReadWeight weightBean=" + weight);
          // Null readings are dropped before any message is queued.
          if (weight == null) {
            return;
          }
          Message m = mHandler.obtainMessage();
          m.what = MSG_WHAT_SEND_WEIGHT;
          // Stamps the scale's MAC onto the reading so the listener can match it to a device.
          weight.setMac(device.getAddress());
          m.obj = weight;
          mHandler.sendMessage(m);
        }
      }));
    }else {
      BluetoothLog.d("[TableTopWeightScaler.startScalerWeight ble]");
      // The BLE reader also gets mContext and mHandler and parses data with ScanRecordRules; its
      // callbacks are forwarded the same way.
      absReadWeight = new Ble4ReadWeight(mContext,mHandler,device,mBluetoothAdapter,new ScanRecordRules(new IWeighCallback() {
        @Override
        public void onConnectStatus(int status) {
          Message m = mHandler.obtainMessage();
          m.what = MSG_WHAT_CONNECT_STATUS;
          m.arg1 = status;
          mHandler.sendMessage(m);
        }

        @Override
        public void onWeight(WeightBean weight) {
          BluetoothLog.d("startWeigh Ble4ReadWeight weightBean=" + weight);
          if (weight == null) {
            return;
          }
          Message m = mHandler.obtainMessage();
          m.what = MSG_WHAT_SEND_WEIGHT;
          weight.setMac(device.getAddress());
          m.obj = weight;
          mHandler.sendMessage(m);
        }
      }));
    }
    // Starts reading on whichever reader was chosen above.
    absReadWeight.startReadWeight();
  }

  private void openBTSaclerWeight() {
    if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
      mBluetoothAdapter.enable();
      // Like the search path, weighing waits TIME_DELAY for enable() to take effect, then
      // MSG_WHAT_START_WEIGHT calls startScalerWeight.
      scanDeviceDelayedScalerWeight();
    } else if (mBluetoothAdapter == null) { // 不支持蓝牙
      if (mBleDeviceListener != null) {
        // MSG_WHAT_STOP_DISCOVERY (10002) is reused here as the status code.
        mBleDeviceListener.onBluetoothState(weightBean,MSG_WHAT_STOP_DISCOVERY);
      }
    }
  }

  private void scanDeviceDelayedScalerWeight() {
    if (mHandler != null){
      Message msg = mHandler.obtainMessage();
      msg.what = MSG_WHAT_START_WEIGHT;
      mHandler.sendMessageDelayed(msg,TIME_DELAY);
    }
  }

  private BluetoothDevice getBluetoothDevice() {
    // TextUtils.isEmpty catches only null and the empty string; a malformed address goes on to
    // getRemoteDevice.
    if (TextUtils.isEmpty(macAddress)) {
      return null;
    }
    BluetoothDevice device = null;
    // getRemoteDevice throws IllegalArgumentException for an address that is not a valid MAC; the
    // error is logged and null is returned, which the caller reports as CODE_ERROR_10003.
    try {
      device = mBluetoothAdapter.getRemoteDevice(macAddress);
    } catch (Exception e) {
      BluetoothLog.e("获取台式蓝牙秤设备失败 %s",e);
    }
    return device;
  }
}
