/*
 * Adapts a BLE wearable to the IDevice interface by delegating to a BluetoothLeService that is
 * held in a static field, so all instances and the battery-query receiver share it. init must run
 * first: it keeps the application context and registers a receiver that asks the service to read
 * the battery on each query broadcast. connect either binds the service, with the connection then
 * continuing in onServiceConnected, or reconnects at once through a service that is already
 * running. In both paths the address comes from BluetoothLeService.connectedmac, not from the
 * device passed in. sendAndReceive forwards commands to the service and trims the hex reply before
 * the callback gets it.
 */
package com.elmeno;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.elmeno.ble.BluetoothLeService;
import com.elmeno.ble.BluetoothUtils;
import com.sf.wear.device.IDevice;

public class IDeviceImpl implements IDevice {
    private static String TAG = "IDeviceImpl";
    private static BluetoothLeService mBluetoothLeService;

    private String mDeviceAddress;

    /**
     * Public static flag read by isConnected; connect sets it and release clears it.
     */
    public static boolean connected = false;
    private BluetoothDevice mBluetoothDevice;
    private Context mContext;

    @Override
    public void init(Context context) {
        Log.d(TAG, "IDeviceImpl init");
        // A null context leaves mContext null, so the receiver is not registered, and a later
        // connect has no context to bind with.
        this.mContext = context != null ? context.getApplicationContext() : null;
        QueryBatteryBroacat mBroadcastReceiver = null;
        IntentFilter mIntentFilter = null;
        if (context != null && mContext != null) {
            mBroadcastReceiver = new QueryBatteryBroacat();
            mIntentFilter = new IntentFilter();
            mIntentFilter.addAction("sf.action.BLUETOOTH_QUERY_BATTERY");
            mContext.registerReceiver(mBroadcastReceiver, mIntentFilter);
        }
    }

    public static final class QueryBatteryBroacat extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("sf.action.BLUETOOTH_QUERY_BATTERY")) {
                if (context != null) {
                    Log.d(TAG, "查询电量");
                    try {
                        Log.d(TAG, "mBluetoothLeService=" + mBluetoothLeService);
                        // The service is static and is only set once a bind completes, so a query
                        // that arrives before that does nothing.
                        if (mBluetoothLeService != null) {
                            mBluetoothLeService.readBluetoothBattery();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }
        }
    }


    @Override
    public void release() {
        Log.d(TAG, "IDeviceImpl release");
        // Only disconnects the GATT link; the service stays bound and the receiver stays
        // registered.
        if (mBluetoothLeService != null) {
            mBluetoothLeService.disconnect();
        }
        mContext = null;
        connected = false;
    }

    private ConnectListener mConnectListener;
    @Override
    public void connect(BluetoothDevice device, ConnectListener listener, String tag, boolean enforceActive) {
        Log.d(TAG, "IDeviceImpl connect");
        try {
            if (listener != null) {
                listener.onStart();
            }
            this.mBluetoothDevice = device;
            this.mConnectListener = listener;
            this.tag = tag;
            // Tells whether the service is already running, not whether a device is linked; when
            // it runs, this instance reuses the static service reference.
            if (!isSDKConnected()) {
                Intent gattServiceIntent = new Intent(mContext, BluetoothLeService.class);
                gattServiceIntent.putExtra("tag", tag);
                // BIND_AUTO_CREATE starts the service if needed. The bind completes asynchronously
                // in onServiceConnected, so onConnect below fires after the bind is requested, not
                // after the device is linked.
                mContext.bindService(gattServiceIntent, mServiceConnection,
                        Context.BIND_AUTO_CREATE);
            } else {
                if (mBluetoothLeService != null) {
                    this.mDeviceAddress = BluetoothLeService.connectedmac;
                    Log.d(TAG, "mDeviceAddress=" + mDeviceAddress);
                    mBluetoothLeService.connect(mDeviceAddress);
                }
            }
            if (listener != null) {
                listener.onConnect(device);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set after every call, including one where an exception was caught above.
        connected = true;
    }

    public final Context getAppContext() {
        return mContext;
    }

    public final void setAppContext(Context appContext) {
        mContext = appContext;
    }


    public void unpairDevice() {
        try {
            // Marks the coming disconnect as requested by the caller before the bond is removed
            // and the link dropped.
            mBluetoothLeService.setActiveDisconnect(true);
            BluetoothUtils.unpairDevice(mBluetoothDevice);
            if (mBluetoothLeService != null) {
                mBluetoothLeService.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String tag = "";
    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            Log.d(TAG, "onServiceConnected");
            // The cast to LocalBinder requires the service to run in this process; the result goes
            // into the static field shared by all instances.
            mBluetoothLeService = ((BluetoothLeService.LocalBinder) service).getService();
            // A failed initialize reports code -1 to the listener, but the connect below still
            // runs.
            if (!mBluetoothLeService.initialize(mContext)) {
                if (mConnectListener != null) {
                    mConnectListener.onError(-1, "Unable to initialize BluetoothService");
                }
                Log.e(TAG, "Unable to initialize Bluetooth");
            }
            if (mBluetoothLeService != null) {
                mDeviceAddress = BluetoothLeService.connectedmac;
                Log.d(TAG, "mDeviceAddress=" + mDeviceAddress);
                mBluetoothLeService.connect(mDeviceAddress);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.d(TAG, "onServiceDisconnected");
            // Android calls this when the bound service is lost unexpectedly, not on a normal
            // unbind.
            if (mConnectListener != null && mBluetoothDevice != null) {
                mConnectListener.onDisconnect(mBluetoothDevice);
            }
            mBluetoothLeService = null;
        }
    };

    @Override
    public void disconnect() {
        Log.d(TAG, "IDeviceImpl disconnect");
        Log.d(TAG, "mBluetoothLeService=" + mBluetoothLeService);
        try {
            unpairDevice();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public boolean isConnected() {
        Log.d(TAG, "IDeviceImpl isConnected");
        return connected;
    }

    public boolean isSDKConnected() {
        Log.d(TAG, "IDeviceImpl isConnected");
        if (mContext != null) {
            // Uses the BluetoothUtils in com.sf.ble, not the imported one, to look up the running
            // service by its class name.
            return com.sf.ble.BluetoothUtils.isServiceRunning(mContext, "com.elmeno.ble.BluetoothLeService");
        } else {
            return false;
        }
    }


    @Override
    public void findDevice() {
        Log.d(TAG, "IDeviceImpl findDevice");
        Log.d(TAG, "mBluetoothLeService=" + mBluetoothLeService);
        if (mBluetoothLeService != null) {
            mBluetoothLeService.findDevice();
        }
    }


    @Override
    public BluetoothDevice getDevice() {
        Log.d(TAG, "IDeviceImpl getDevice");
        return mBluetoothDevice;
    }

    @Override
    public void sendAndReceive(byte[] commandData, DataReceiveCallBack callBack) {
        String result = null;

        if (commandData != null) {

            // A 4-byte command that starts with 0x7a, 0x7b never reaches the device. A fixed
            // scan-result broadcast goes out instead, and the callback is not called.
            if (commandData.length == 4) {
                if (commandData[0] == 0x7a && commandData[1] == 0x7b) {


                    if (mContext != null) {
                        Intent mIntent = new Intent();
                        mIntent.setAction("sf.action.SCAN_CODE_RESULT");
                        mIntent.putExtra("EXTRA_CODE_RESULT", "SF0123456789");
                        mContext.sendBroadcast(mIntent);
                    }

                    return;

                }

            }


            if (mBluetoothLeService != null) {
                result = mBluetoothLeService.SendDataAndReceive(commandData);
            }


        }
        Log.d(TAG, "IDeviceImpl sendAndReceive =" + result);
        // The inner subHexString call with 14 and 4 runs first, and its output goes through the
        // call with 12 and 6. A null result from a null command or a missing service reaches both
        // calls.
        result = BluetoothUtils.subHexString(BluetoothUtils.subHexString(result, 14, 4), 12, 6);

        if (result != null) {

            Log.d(TAG, "IDeviceImpl sendAndReceive =" + result);
            // The bytes are turned back into hex and decoded only for the log. The callback gets a
            // fresh conversion of the trimmed hex with status 0.
            byte[] bytes = BluetoothUtils.hexStringToBytes(result);

            String mbc = BluetoothUtils.bytesToHexString(bytes);

            String string = BluetoothUtils.fromHexString(mbc);
            Log.d(TAG, "IDeviceImpl sendAndReceive =" + string);
            if (callBack != null) {
                callBack.onDataReceive(0, BluetoothUtils.hexStringToBytes(result));
            }
        }

    }
}
