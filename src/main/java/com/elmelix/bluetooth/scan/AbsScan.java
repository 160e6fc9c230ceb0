/*
 * Base for the two scan strategies: the constructor stores the shared handler, adapter and result
 * callback, and subclasses implement startScan and stopScan against them.
 */
package com.elmelix.bluetooth.scan;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;

/**
 * <p>Title:AbsScan</p>
 * <p>Description:扫描基类</p>
 */
public abstract class AbsScan {

    /**
     * Receives each scan event; subclasses check it for null before calling it.
     */
    protected IProcessResult processResult;
    protected Handler handler;
    protected BluetoothAdapter adapter;

    /**
     * 扫描抽象
     *
     * @param handler      handler
     * @param adapter      bluetoothAdapter
     * @param processLisn  扫描结果回调
     */
    public AbsScan(Handler handler, BluetoothAdapter adapter, IProcessResult processLisn) {
        this.handler = handler;
        this.adapter = adapter;
        this.processResult = processLisn;
    }

    public abstract void startScan();

    public abstract void stopScan();


}
