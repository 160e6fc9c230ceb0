package com.sf.wear.device;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

/** A paired wearable scanner: connection and command exchange. */
public interface IDevice {

    void init(Context context);

    void release();

    void connect(BluetoothDevice device, ConnectListener listener, String tag, boolean enforceActive);

    void disconnect();

    boolean isConnected();

    void findDevice();

    BluetoothDevice getDevice();

    void sendAndReceive(byte[] commandData, DataReceiveCallBack callBack);

    interface ConnectListener {
        void onStart();

        void onConnect(BluetoothDevice device);

        void onDisconnect(BluetoothDevice device);

        void onError(int errorCode, String msg);
    }

    interface DataReceiveCallBack {
        void onDataReceive(int code, byte[] data);
    }
}
