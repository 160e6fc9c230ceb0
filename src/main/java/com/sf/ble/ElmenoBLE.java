/*
 * Finds a badge over Bluetooth LE and bonds with it. getQRBMP makes a QR payload, keeps part of it
 * as mToFindingBluetoothName and returns the QR image. startscan makes sure location and Bluetooth
 * are on and then starts an LE scan. The scan callback compares each LE device's parsed
 * manufacturer data with that name; on a match it stops the scan and bonds through connectBadge.
 * BleStatusChangeReceiver, registered in the constructor, watches bond changes and announces the
 * bonded badge. State shared between scan worker threads and the receiver:
 * mToFindingBluetoothName, mFoundDeviceAddress, canBond, unbond and setmsg. No match can happen
 * until getQRBMP has set a name.
 */
package com.sf.ble;

import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.elmeno.IScannerImpl;
import com.elmeno.badgeservice.BmpData;
import com.elmeno.ble.BluetoothLeService;
import com.elmeno.ble.GpsUtil;
import com.sf.wear.scanner.IScanner;

import java.util.Set;

public class ElmenoBLE {

    /**
     * Action strings that bleIntentFilter lists. Of these, this class only sends deviceBonded.
     */
    public static String deviceConnected = "com.elmeno.ble.connected";
    public static String deviceDisconnected = "com.elmeno.ble.disconnected";
    public static String deviceBonded = "com.elmeno.ble.bonded";
    public static String deviceBonding = "com.elmeno.ble.bonding";
    public static String deviceBondnone = "com.elmeno.ble.bondnone";
    /**
     * Kept as a field because stopLeScan must get the same callback instance that startLeScan was
     * given.
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback;
    private BluetoothManager bluetoothManager = null;
    private BluetoothAdapter bluetoothAdapter = null;
    private BleStatusChangeReceiver mReceiver = null;
    private IntentFilter filter = null;
    private String TAG = "ElmenoBLE";
    /**
     * mFoundDeviceAddress is the address of the matched badge. The receiver's BOND_BONDED case
     * acts only for this address.
     */
    private String mDmCodeContent, mFoundDeviceAddress;
    /**
     * mToFindingBluetoothName is set by getQRBMP and cleared on a match, so later scan results
     * cannot start a second bond.
     */
    private String mac, mToFindingBluetoothName;
    /**
     * Set on a match. If a BOND_NONE event then arrives, it lets createBond be retried once.
     */
    boolean canBond = false;
    private Context mContext;

    /**
     * The receiver is registered here and nowhere else, and stopscan unregisters it. mReceiver is
     * always null at this point, so the branch always runs. A failed registration is only logged.
     */
    public ElmenoBLE(Context context) {
        this.mContext = context;
        initScanCallback();
        bluetoothManager = (BluetoothManager) context
                .getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (mReceiver == null) {
            filter = new IntentFilter();
            filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
            filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            mReceiver = new BleStatusChangeReceiver();
            try {
                context.registerReceiver(mReceiver, filter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Looks for the LE device whose manufacturer data matches the expected name and bonds with it
    private void initScanCallback() {
        mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
                // Each scan result is handled on its own new thread, so onLeScan returns at once.
                // Any exception there is only printed.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (device.getName() != null) {
                                Log.i(TAG, "onLeScan " + device.getName() + ";Address=" + device.getAddress() + " Finding: " + mToFindingBluetoothName + ";ble=" + BluetoothUtils.isLEDevice(bluetoothAdapter, device.getAddress()));
                            }
                            // Only LE devices are checked, and only while a target name is
                            // pending.
                            if (mToFindingBluetoothName != null && device != null && BluetoothUtils.isLEDevice(bluetoothAdapter, device.getAddress())) {
                                String manufacturerData = BluetoothUtils.parseScanRecord(scanRecord);
                                if (!TextUtils.isEmpty(manufacturerData) && manufacturerData.equals(mToFindingBluetoothName)) {
                                    Log.i(TAG, "find le device to connect " + device.getName() + " manufacturer " + manufacturerData);
                                    canBond = true;
                                    Log.i(TAG, "stopLeScan ");
                                    // The scan is stopped and the name cleared before bonding, so
                                    // results still queued do not match again.
                                    bluetoothAdapter.stopLeScan(mLeScanCallback);
                                    mFoundDeviceAddress = device.getAddress();
                                    mToFindingBluetoothName = null;
                                    connectBadge(device);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();

            }
        };
    }

    /**
     * On API 27 (O_MR1) and API 22 (LOLLIPOP_MR1), this first unpairs one bonded badge-like device
     * before scanning.
     */
    public void startscan() {
        Log.i(TAG, "Build.VERSION.SDK_INT=" + Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            Log.i(TAG, "unboundBoundedBadge1");
            unboundBoundedBadge();
        }
        if (mContext != null) {
            // Scanning starts only once location reports on; the OK button opens location settings
            // and then polls every 100 ms on a worker thread with no time limit.
            if (!GpsUtil.isOPen(mContext)) {    //以下是判断GPS是否打开
                Dialog alertDialog = new AlertDialog.Builder(
                        mContext)
                        .setMessage("Please open GPS")
                        .setPositiveButton("ok",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        Intent intent = new Intent(
                                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        mContext.startActivity(intent);
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                while (!GpsUtil.isOPen(mContext)) {
                                                    try {
                                                        Thread.sleep(100);
                                                    } catch (InterruptedException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                bluetoothAdapter.startLeScan(mLeScanCallback);
                                            }
                                        }).start();
                                    }
                                }).create();
                alertDialog.show();
            } else {    //以下是判断蓝牙是否打开，并打开
                // enable() returns before the adapter is on, so if it accepted the request, wait in
                // 100 ms steps until it reports enabled before scanning.
                if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
                    // The wait loop runs on the calling thread. If enable() returns false, the
                    // loop is skipped and the scan is tried at once.
                    boolean enabling = bluetoothAdapter.enable();
                    Log.i(TAG, "bluetoothAdapter.enable=" + enabling);
                    while (enabling && !bluetoothAdapter.isEnabled()) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    bluetoothAdapter.startLeScan(mLeScanCallback);
                } else {
                    bluetoothAdapter.startLeScan(mLeScanCallback);
                }
            }
        }
    }

    /**
     * After this, bond events are no longer handled, because only the constructor registers the
     * receiver. A second call makes unregisterReceiver throw, and that is caught and printed.
     */
    public void stopscan() {
        bluetoothAdapter.stopLeScan(mLeScanCallback);
        try {
            mContext.unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null until getQRBMP accepts a payload, and null again once a badge matches.
     */
    public String getmToFindingBluetoothName() {
        return mToFindingBluetoothName;
    }

    /**
     * Example: "[MODEL/b/ADDR:RAND]" splits into "[MODEL", "b" and "ADDR:RAND]". With a 6-char
     * ADDR and 6-char RAND, the third part is 6+1+6+1 = 14 chars, and substring(0, 13) drops the
     * "]" to give "ADDR:RAND". If the check fails, the previous name is left unchanged.
     */
    public Bitmap getQRBMP(String mac) {
        this.mac = mac;
        mDmCodeContent = BmpUtils.getQRCodeContent();
        String[] contens = mDmCodeContent.split("/");
        Log.i(TAG, "setConnectingBluetoothName : contents: " + contens.length + " " + contens[2]);
        if (contens != null && contens.length == 3 && contens[1].equals("b") && contens[2] != null && contens[2].length() == 14) {
            mToFindingBluetoothName = contens[2].substring(0, 13);
            Log.i(TAG, "setConnectingBluetoothName findingName: " + mToFindingBluetoothName);
        }
        // The QR image is built from the full payload. rgb2Bitmap returns null if the RGB data is
        // empty.
        BmpData bmpdata = BluetoothUtils.getQRBMP(mDmCodeContent);
        return BmpUtils.rgb2Bitmap(bmpdata.bmp, bmpdata.width, bmpdata.height);
    }

    /**
     * Set to true by either unboundBoundedBadge overload when it unpairs a device. connectBadge
     * clears it before checking.
     */
    boolean unbond = false;

    /**
     * setmsg lets the BOND_BONDED case notify the listener. If the badge is already bonded, it is
     * unpaired instead of bonded. The BOND_NONE event that follows finds canBond true and calls
     * createBond, so the badge is paired again.
     */
    private void connectBadge(BluetoothDevice device) {
        Log.i(TAG, "to bond bg " + device);
        setmsg = true;
        if (device != null) {
            unbond = false;
            unboundBoundedBadge(device.getAddress());
            if (!unbond)
                device.createBond();
        }
    }

    /**
     * Unpairs the first bonded device whose address equals address exactly.
     */
    private void unboundBoundedBadge(String address) {
        System.out.println("unboundBoundedBadge");
        if (bluetoothAdapter != null) {
            Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
            for (BluetoothDevice device : pairedDevices) {

                if (device.getAddress().equals(address)) {
                    Log.d("", "Unbound [ " + device.getName() + " " + device.getAddress() + " ]");
                    BluetoothUtils.unpairDevice(device);
                    unbond = true;
                    break;
                }
            }
        }
    }

    /**
     * Unpairs the first bonded device that is type 2 (BluetoothDevice.DEVICE_TYPE_LE) and whose
     * major class is 1280 or 7936. These are BluetoothClass.Device.Major PERIPHERAL and
     * UNCATEGORIZED.
     */
    private void unboundBoundedBadge() {
        Log.d(TAG, "unboundBoundedBadge2");
        if (bluetoothAdapter != null) {
            Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
            for (BluetoothDevice device : pairedDevices) {

                if (device.getType() == 2 && (device.getBluetoothClass().getMajorDeviceClass() == 1280 || device.getBluetoothClass().getMajorDeviceClass() == 7936)) {
                    Log.d(TAG, "Unbound [ " + device.getName() + " " + device.getAddress() + " ]");
                    BluetoothUtils.unpairDevice(device);
                    unbond = true;
                    break;
                }
            }
        }
    }

    /**
     * Set by connectBadge. It is used up once by BOND_BONDED, and only when a scanner state
     * listener exists.
     */
    boolean setmsg = false;

    /**
     * Acts on bond-state changes. ACL connect and disconnect are only logged, and every exception
     * is silently ignored.
     */
    private class BleStatusChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            System.out.println("onReceive" + action);
            try {
                BluetoothDevice device = null;
                // device is kept only when the extra really is a BluetoothDevice. The BOND_NONE
                // and listener calls use it.
                Parcelable parcelableExtra = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (null != parcelableExtra
                        && parcelableExtra instanceof BluetoothDevice) {
                    device = (BluetoothDevice) parcelableExtra;
                }
                if (intent.getAction().equals(
                        BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                    BluetoothDevice getBonddevice = intent
                            .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // Reads the device's current bond state rather than the intent's
                    // EXTRA_BOND_STATE.
                    switch (getBonddevice.getBondState()) {
                        case BluetoothDevice.BOND_BONDING:
                            Log.e(TAG, "配对中");
                            break;
                        case BluetoothDevice.BOND_BONDED:
                            Log.e(TAG, "配对成功");
                            // The found badge reaching the bonded state records its address, stops
                            // the scan and broadcasts deviceBonded with "devicename" and "mac" extras.
                            if (!getBonddevice.getAddress().equals(mFoundDeviceAddress)) {
                                break;
                            }
                            // Static fields of BluetoothLeService are set here so that service
                            // sees this bond came from the scan.
                            BluetoothLeService.connectedmac = getBonddevice
                                    .getAddress();
                            bluetoothAdapter.stopLeScan(mLeScanCallback);
                            System.out.println("DEVICE_NAME="
                                    + getBonddevice.getName());
                            System.out.println("DEVICE_Address="
                                    + getBonddevice.getAddress());
                            Intent intent1 = new Intent(deviceBonded);
                            intent1.putExtra("devicename", getBonddevice.getName());
                            intent1.putExtra("mac", getBonddevice.getAddress());
                            if (context != null)
                                context.sendBroadcast(intent1);// 发送广播
                            BluetoothLeService.connectFromScan = true;
                            IScanner.ScannerStateListener mScannerStateListener = IScannerImpl.getStateListener();
                            if (mScannerStateListener != null) {
                                if (setmsg) {
                                    mScannerStateListener.onTargetDeviceFound(device, "elmeno");
                                }
                                setmsg = false;
                            }
                            break;
                        case BluetoothDevice.BOND_NONE:
                            Log.e(TAG, "取消配对");
                            // Any BOND_NONE event while canBond is true starts createBond on that
                            // event's device. Resetting canBond limits this to once per match.
                            if (canBond) {
                                device.createBond();
                                canBond = false;
                            }
                            break;
                        default:
                            break;
                    }
                }
                if (intent.getAction().equals(
                        BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
                    Log.d(TAG, "canBond=" + canBond);
                    Log.e(TAG, "ACTION_ACL_DISCONNECTED");
                }
                if (intent.getAction().equals(
                        BluetoothDevice.ACTION_ACL_CONNECTED)) {
                    Log.e(TAG, "ACTION_ACL_CONNECTED");
                }
            } catch (Exception e) {
            }
        }

    }

    /**
     * 用来定义扩散广播中的蓝牙相关。
     */
    public IntentFilter bleIntentFilter() {
        // A caller can register a receiver with this filter to hear deviceBonded, which
        // BOND_BONDED sends, and the other action strings.
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(deviceBonded);
        intentFilter.addAction(deviceBonding);
        intentFilter.addAction(deviceBondnone);
        intentFilter.addAction(deviceConnected);
        intentFilter.addAction(deviceDisconnected);
        return intentFilter;
    }
}
