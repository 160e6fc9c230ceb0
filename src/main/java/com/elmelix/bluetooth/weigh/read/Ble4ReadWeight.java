/*
 * Runs the read on a Ble4ConnectThread and passes it the Context and Handler given here along with
 * the device and rule. It also shares an AtomicBoolean stop flag with that thread.
 */
package com.elmelix.bluetooth.weigh.read;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

import com.elmelix.bluetooth.weigh.rule.IRule;
import com.elmelix.bluetooth.weigh.thread.Ble4ConnectThread;

import java.util.concurrent.atomic.AtomicBoolean;

public class Ble4ReadWeight extends AbsReadWeight {
    private Ble4ConnectThread connectThread;
    private final AtomicBoolean stopThread = new AtomicBoolean(false);
    private final Handler handler;
    private final Context context;

    public Ble4ReadWeight(Context context, Handler handler, BluetoothDevice device, BluetoothAdapter adapter, IRule rule) {
        super(device, adapter, rule);
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void startReadWeight() {
        // Reset the shared flag so the fresh thread is not stopped at once by a stop set earlier;
        // each start makes a new thread and replaces the old reference.
        stopThread.set(false);
        connectThread = new Ble4ConnectThread(context, handler, device, rule, stopThread);
        connectThread.start();
    }

    @Override
    public void stopReadWeight() {
        // Requires a prior startReadWeight, the only place connectThread is assigned.
        stopThread.set(true);
        connectThread.stopWeight();
    }
}
