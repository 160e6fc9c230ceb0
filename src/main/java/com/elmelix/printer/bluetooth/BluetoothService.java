/*
 * Manages a Bluetooth Classic printer link on Android. It turns the adapter on or off, scans for
 * printers and reports them to scan listeners, pairs, opens an RFCOMM socket and runs each print
 * job in an AsyncTask. A job goes sendData → PrintTask.doInBackground → openResult → open, then
 * wakes and resets the printer over the socket. It may also query status, asset barcode, firmware
 * version and model, and then writes either a raw byte array or a list of strings line by line.
 * Integer result codes reach onPostExecute or onCancelled, which pass them to every service
 * listener. The socket, its streams and the connection, printing and adapter flags are shared
 * instance state, and the flag setEnable waits for is moved to its target only by the receiver
 * that registerAutoPairedReceiver installs.
 */
package com.elmelix.printer.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

import com.didiglobal.booster.instrument.ShadowToast;
import com.elmelix.printer.bluetooth.bean.PrinterInfo;
import com.elmelix.printer.bluetooth.config.PrintConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class BluetoothService {
    private static final String TAG = "BluetoothService";
    /**
     * Parsed with UUID.fromString in open to pick the RFCOMM service record; a string that does
     * not parse is caught there and makes open return 2.
     */
    private static final String SPP_UUID = "";
    private final BluetoothAdapter mAdapter;
    static final byte READ_FAILED = -1;
    //Requested status
    //发票
    public static final String INVOICES = "100";
    //小票 Receipt
    public static final String RECEIPT = "010";
    //电子面单 ELECTRONIC_WAYBILL
    static final String ELECTRONIC_WAYBILL = "110";
    /**
     * Null whenever no connection is open; write, flush, realClose and writeToOutputStream all
     * return false while it is null. open sets it and realClose clears it.
     */
    private BluetoothSocket mSocket;
    private Context mContext;
    /**
     * Read by the status, asset barcode and firmware queries without a null check, so those reads
     * rely on open having succeeded first.
     */
    private InputStream mInStream;
    /**
     * Cached by open; write and SPPWrite use it, while writeToOutputStream fetches the socket's
     * stream afresh on each call.
     */
    private OutputStream mOutStream;
    /**
     * Set by open from the address; doInBackground and wakenPrinter read its name afterwards.
     */
    private BluetoothDevice mBluetoothDevice;
    /**
     * Built by initmReceiver and registered on an Activity; set back to null after unregistering,
     * so a second unregister call is skipped.
     */
    private BroadcastReceiver mReceiver;
    /**
     * Tracks whether the adapter is on. The STATE_CHANGED branch of the receiver writes it, and
     * enableBluetooth and disableBluetooth preset it to the opposite of their target before
     * polling it.
     */
    private boolean adapterEnableState = false;
    /**
     * True from PrintTask.onPreExecute until onPostExecute, onCancelled or realClose clears it.
     */
    private boolean mIsPrinting = false;
    /**
     * True once open has created the socket and both streams; while it is true, open skips
     * reconnecting and returns 10. A true value is cleared only by realClose.
     */
    private boolean mConnentSocket = false;
    /**
     * These three strings are filled in by a print task and handed to service listeners with each
     * progress update; they keep whatever the latest task wrote.
     */
    private String firmwareVersion = "";
    private String printerModel = "";
    private String assetBarcode = "";
    /**
     * Both listener maps are keyed by each listener's hashCode, so adding the same listener twice
     * keeps one entry; SparseArray iteration delivers callbacks in ascending key order.
     */
    private SparseArray<OnBluetoothServiceListener> onBluetoothServiceListener = new SparseArray<OnBluetoothServiceListener>();
    private SparseArray<OnScanDeviceListener> onScanDeviceListener = new SparseArray<OnScanDeviceListener>();


    /**
     * The Context is kept for registering the pairing receiver, creating the main-thread Handler
     * and showing toasts.
     */
    public BluetoothService(Context context) {
        // Get local Bluetooth adapter
        mAdapter = BluetoothAdapter.getDefaultAdapter();
        mContext = context;
    }

    //自动化配对
    public void registerAutoPairedReceiver(Activity activity) {
        // Listens for found devices, discovery start and finish, and adapter on/off changes; the
        // STATE_CHANGED action is what lets setEnable see the adapter reach its target state.
        final IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // A fresh receiver is built on each call, so mReceiver always refers to the one registered
        // last.
        initmReceiver();
        activity.registerReceiver(mReceiver, filter);
    }

    //取消自动化配对
    public void unRegisterAutoPairedReceiver(Activity activity) {
        // Exceptions from unregistering, such as the IllegalArgumentException for a receiver that
        // is not registered, are logged and swallowed.
        try {
            if (mReceiver != null) {
                activity.unregisterReceiver(mReceiver);
                mReceiver = null;
            }
        } catch (Exception e) {
            BluetoothLog.d("BluetoothService---unRegisterAutoPairedReceiver()");
        }
    }

    /**
     * Set by doDiscovery and read only to log how long discovery took when the finished broadcast
     * arrives.
     */
    private long startTime = 0;
    /**
     * Builds the receiver that fans discovery results out to every scan listener and keeps
     * adapterEnableState in step with the adapter.
     */
    private void initmReceiver() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                // When discovery finds a device
                if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                    // Get the BluetoothDevice object from the Intent
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    Log.d(TAG, "Found device: ");
                    Log.d(TAG, "deviceName: " + device.getName() + "  deviceAddr: " + device.getAddress());
                    // Devices rejected by BluetoothUtils.isValidDevice are not reported; a missing
                    // name becomes an empty string, so listeners never receive a null name.
                    if (onScanDeviceListener == null || !BluetoothUtils.isValidDevice(device)) {
                        return;
                    }
                    PrinterInfo printerInfo = new PrinterInfo(device.getAddress(), StringUtil.isEmpty(device.getName()) ? "" : device.getName());
                    if (onScanDeviceListener.size() > 0) {
                        for (int i = 0; i < onScanDeviceListener.size(); i++) {
                            int key = onScanDeviceListener.keyAt(i);
                            // Each listener call has its own try block, so a listener that throws
                            // does not stop the others from hearing about the device.
                            try {
                                onScanDeviceListener.get(key).onFoundDevice(printerInfo);
                            } catch (Exception e) {
                                BluetoothLog.d("BluetoothService---initmReceiver()---exception = %s", e.getMessage());
                            }
                        }
                    }
                }
                // When discovery is finished
                else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                    long endtime = System.currentTimeMillis();
                    Log.d(TAG, "End discovery: ");
                    Log.d(TAG, "Discovery end time: " + endtime);
                    Log.d(TAG, "Discovery time consuming: " + (endtime - startTime));
                    if (onScanDeviceListener == null || onScanDeviceListener.size() <= 0) {
                        return;
                    }
                    for (int i = 0; i < onScanDeviceListener.size(); i++) {
                        int key = onScanDeviceListener.keyAt(i);
                        try {
                            onScanDeviceListener.get(key).onDiscoveryFinished();
                        } catch (Exception e) {
                            BluetoothLog.d("BluetoothService---initmReceiver()---exception = %s", e.getMessage());
                        }
                    }
                }
                //Begin finding bluetooth devices
                else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                    Log.d(TAG, "The local Bluetooth adapter has started the remote device discovery process.");
                } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                    BluetoothLog.d("BluetoothService---initmReceiver()---1");
                    // The state is read from the adapter rather than the intent extras.
                    // Transitional states such as turning on leave adapterEnableState unchanged,
                    // so only a settled on or off moves it.
                    int state = mAdapter.getState();
                    if (state == BluetoothAdapter.STATE_ON) {
                        adapterEnableState = true;
                        BluetoothLog.d("BluetoothService---initmReceiver()---2");
                        Log.d(TAG, "Indicates the local Bluetooth adapter is on, and ready for use");
                    } else if (state == BluetoothAdapter.STATE_OFF) {
                        BluetoothLog.d("BluetoothService---initmReceiver()---3");
                        adapterEnableState = false;
                        Log.d(TAG, "Indicates the local Bluetooth adapter is off");
                    }
                }
            }
        };
    }

    public boolean isEnable() {
        return mAdapter.isEnabled();
    }

    public boolean isPrinting() {
        return mIsPrinting;
    }

    /**
     * Blocks the calling thread: enabling polls for up to 3000 ms and disabling for up to 5000 ms,
     * so it belongs off the main thread, as in doInBackground through openResult.
     */
    public boolean setEnable(boolean state) {
        if (state) {
            return enableBluetooth();
        } else {
            return disableBluetooth();
        }
    }

    public Set<BluetoothDevice> getBondedDevices() {
        return mAdapter.getBondedDevices();
    }

    /**
     * Returns true at once if the adapter is already on and false if enable() is refused.
     * Otherwise it polls until the receiver reports STATE_ON or 3000 ms pass.
     */
    private boolean enableBluetooth() {
        BluetoothLog.d("BluetoothService---enableBluetooth()---1");
        if (mAdapter.getState() == BluetoothAdapter.STATE_ON) {
            return true;
        }
        // Cleared first so that a true left over from an earlier state cannot end the wait before
        // this enable request has taken effect.
        adapterEnableState = false;
        if (!mAdapter.enable()) {
            return false;
        }
        long time = System.currentTimeMillis();

        // Only the receiver's STATE_ON branch sets the flag to true here, so without a registered
        // receiver the wait normally runs the full 3000 ms and ends in false.
        while ((System.currentTimeMillis() - time) < 3000) {
            if (adapterEnableState) {
                return true;
            }
        }

        BluetoothLog.d("BluetoothService---enableBluetooth()---2");
        return false;
    }

    /**
     * Counterpart of enableBluetooth: returns true if the adapter is already off and false if
     * disable() is refused. Otherwise it waits up to 5000 ms for the receiver to report STATE_OFF.
     */
    private boolean disableBluetooth() {
        BluetoothLog.d("BluetoothService---disableBluetooth()---1");
        if (mAdapter.getState() == BluetoothAdapter.STATE_OFF) {
            return true;
        }
        // Set to true first so the wait ends only once the receiver has seen the adapter go off.
        adapterEnableState = true;
        if (!mAdapter.disable()) {
            return false;
        }
        long time = System.currentTimeMillis();
        while ((System.currentTimeMillis() - time) < 5000) {
            if (!adapterEnableState) {
                return true;
            }
        }

        BluetoothLog.d("BluetoothService---disableBluetooth()---2");
        return false;
    }

    //Search available Bluetooth printer
    public boolean doDiscovery() {
        // Reports bonded printers to the scan listeners straight away, then starts a fresh
        // discovery whose results arrive later through the receiver's ACTION_FOUND branch; returns
        // whatever startDiscovery returns.
        BluetoothLog.d("BluetoothService---doDiscovery()");
        startTime = System.currentTimeMillis();
        Log.d(TAG, "Start discovery: ");
        Log.d(TAG, "Discovery start time: " + startTime);
        Set<BluetoothDevice> pairedDevices = mAdapter.getBondedDevices();
        Log.d(TAG, "BoundedDevices: ");
        // Bonded devices are delivered before any scan results. They pass through the same
        // isValidDevice filter and per-listener exception guard that the receiver uses.
        if (onScanDeviceListener != null && !pairedDevices.isEmpty()) {

            for (BluetoothDevice device : pairedDevices) {
                Log.d(TAG, "deviceName: " + device.getName() + "deviceAddr: " + device.getAddress());

                if (BluetoothUtils.isValidDevice(device)) {
                    PrinterInfo printerInfo = new PrinterInfo(device.getAddress(), StringUtil.isEmpty(device.getName()) ? "" : device.getName());
                    if (onScanDeviceListener.size() > 0) {
                        for (int i = 0; i < onScanDeviceListener.size(); i++) {
                            int key = onScanDeviceListener.keyAt(i);
                            try {
                                onScanDeviceListener.get(key).onFoundDevice(printerInfo);
                            } catch (Exception e) {
                                BluetoothLog.d("BluetoothService---doDiscovery()---exception = %s", e.getMessage());
                            }
                        }
                    }
                }
            }
        }


        // If we're already discovering, stop it
        if (mAdapter.isDiscovering()) {
            // Cancelling a discovery already in progress lets startDiscovery begin a new scan,
            // which the startTime recorded above then times.
            mAdapter.cancelDiscovery();
        }
        BluetoothUtils.setScanMode(mAdapter, BluetoothAdapter.SCAN_MODE_CONNECTABLE);
        return mAdapter.startDiscovery();
    }

    //To close the connection
    public synchronized boolean realClose() {
        // Tears the connection down in order: flush and close output, reset and close input, then
        // close the socket. Each step sits in its own try, so one failing step does not skip the
        // later ones. Returns false only when there is no socket.
        BluetoothLog.d("[关闭连接,开始][realClose.1]");
        if (mSocket == null) {
            return false;
        }
        if (mOutStream != null) {
            try {
                mOutStream.flush();
            } catch (IOException e) {
                BluetoothLog.d("", e.getLocalizedMessage());
            }
            try {
                mOutStream.close();
            } catch (IOException e) {
                BluetoothLog.d("", e.getLocalizedMessage());
            }
            mOutStream = null;
        }
        if (mInStream != null) {
            try {
                mInStream.reset();
            } catch (IOException e) {
                BluetoothLog.d("", e.getLocalizedMessage());
            }
            try {
                mInStream.close();
            } catch (IOException e) {
                BluetoothLog.d("", e.getLocalizedMessage());
            }
            mInStream = null;
        }
        try {
            mSocket.close();
        } catch (IOException e) {
            BluetoothLog.d("", e.getLocalizedMessage());
        }
        mSocket = null;
        // Clearing mConnentSocket makes the next open build a new socket instead of reporting the
        // old link as connected.
        mIsPrinting = false;
        mConnentSocket = false;
        BluetoothLog.d("");
        return true;
    }

    /**
     * Returns true whenever a socket exists, even if flushing throws, and false only when there is
     * no socket. onPostExecute calls it after every job that finishes.
     */
    public synchronized boolean flush() {
        BluetoothLog.d("");
        if (mSocket == null) {
            return false;
        }
        if (mOutStream != null) {
            try {
                mOutStream.flush();
            } catch (IOException e) {
                BluetoothLog.d("[刷出流][flush][exception = %s]", e.getMessage());
            }
        }
        return true;
    }

    public void stopDiscovering() {
        BluetoothLog.d("BluetoothService---stopDiscovering()---mAdapter = " + mAdapter);
        if (mAdapter.isDiscovering()) {
            mAdapter.cancelDiscovery();
        }
    }

    //order
    private boolean writeToOutputStream(int paramInt) {
        // Sends only the low 8 bits of paramInt: 32 goes out as the single byte 0x20, and 300
        // would go out as 44.
        BluetoothLog.d("BluetoothService---writeToOutputStream()");
        return writeToOutputStream(new byte[]{(byte) paramInt});
    }

    //order
    private boolean writeToOutputStream(byte[] paramArrayOfByte) {
        BluetoothLog.d("BluetoothService---writeToOutputStream()");
        // Unlike write, this path calls socket.getOutputStream() on each call, flushes after every
        // write and is not synchronized. It returns false when there is no socket or on any
        // IOException.
        BluetoothSocket socket = this.mSocket;
        if (socket == null) {
            return false;
        }

        boolean isSucceeded = true;
        try {
            socket.getOutputStream().write(paramArrayOfByte);
            this.mSocket.getOutputStream().flush();
        } catch (IOException e) {
            isSucceeded = false;
            BluetoothLog.d("BluetoothService---writeToOutputStream()---写数据异常 = %s", e.getMessage());
        }
        return isSucceeded;
    }


    //Write to the connected OutStream.
    //@param out The bytes to write
    public synchronized boolean write(byte[] out) {
        // Writes the whole array to the cached mOutStream without flushing and returns false for
        // no socket, no stream or an IOException. Being synchronized, it cannot interleave with
        // realClose, flush or open on the same service.
        BluetoothLog.d("[数据写入到socket start][write]");
        if (mSocket == null) {
            return false;
        }
        if (mOutStream == null) {
            return false;
        }
        try {
            mOutStream.write(out, 0, out.length);
            Log.d(TAG, "To write data into the outputStream");
        } catch (IOException e) {
            BluetoothLog.d("[数据写入到socket exception][write][exception = %s]", e.getLocalizedMessage());
            return false;
        }
        BluetoothLog.d("");
        return true;
    }


    //读取4字节状态数据
    private byte[] readInputBytes() {
        // Reads a 4-byte status reply, looping until all four bytes have arrived. Each read blocks
        // on the socket stream, so a printer that sends fewer bytes keeps this call waiting.
        BluetoothLog.d("");
        int n = 0;
        int i = 4;
        byte[] arrayOfByte = new byte[i];
        try {
            // Byte 2 is preset to -1, so if reading fails before that byte is filled,
            // doInBackground finds -1 there instead of 0.
            arrayOfByte[2] = -1;
            while (n < i) {
                int readCount = mInStream.read(arrayOfByte, n, i - n);
                n += readCount;
                Log.d(TAG, Byte.toString(arrayOfByte[0]) + " " + Byte.toString(arrayOfByte[1]) + " " + Byte.toString(arrayOfByte[2]) + " " + Byte.toString(arrayOfByte[3]));
            }
            Log.d(TAG, "read complete:" + arrayOfByte[0] + " " + arrayOfByte[1] + " " + arrayOfByte[2] + " " + arrayOfByte[3]);
        } catch (Exception e) {
            BluetoothLog.d("", e.getLocalizedMessage());
        }
        BluetoothLog.d("");
        return arrayOfByte;
    }

    //读取多个字节数据
    private byte[] readInputBytes(int cout) {
        // Makes a single read of up to cout bytes, which may return fewer, leaving the unread tail
        // of the array zero. Exceptions are logged and the partly filled array is still returned.
        BluetoothLog.d("");
        byte[] arrayOfByte = new byte[cout];
        try {
            int resultCout = mInStream.read(arrayOfByte, 0, cout);
            Log.d(TAG, resultCout + "");
        } catch (Exception e) {
            BluetoothLog.d("", e.getLocalizedMessage());
        }
        BluetoothLog.d("");
        return arrayOfByte;
    }


    /**
     * Polls available() until expectedLength bytes are buffered or timeout milliseconds pass, then
     * reads them at offset and returns expectedLength. On timeout it reads whatever is buffered:
     * with expectedLength 4, timeout 500 and only 2 bytes arrived, it copies 2 bytes and returns
     * 2.
     */
    private synchronized int read(byte[] data, int offset, int expectedLength, int timeout) {
        BluetoothLog.d("BluetoothService---read()");
        long tm = SystemClock.elapsedRealtime(); //initial time
        // Keep looping until the timeout expires or expected bytes have been read
        while (SystemClock.elapsedRealtime() < (tm + timeout)) {
            try {
                if (mInStream.available() >= expectedLength) {
                    mInStream.read(data, offset, expectedLength);
                    return expectedLength;
                }
            } catch (IOException e) {
                // After an IOException it pauses 10 ms before polling again; an interrupt restores
                // the thread's flag instead of leaving the loop.
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e1) {
                    Thread.currentThread().interrupt();
                }
                BluetoothLog.d("BluetoothService---read()---exception = %s", e.getMessage());
            }
        }
        // If not all of the bytes were read before the timeout expired,
        // check how many bytes are available and read them from the buffer.
        int numAvailBytes = 0;
        try {
            numAvailBytes = mInStream.available();
        } catch (IOException e) {
            BluetoothLog.d("BluetoothService---read()---mInStream.available()---exception = %s", e.getMessage());
        }
        try {
            mInStream.read(data, offset, numAvailBytes);
        } catch (IOException e) {
            BluetoothLog.d("BluetoothService---read()---mInStream.read()---exception = %s", e.getMessage());
        }
        return numAvailBytes;
    }

    //Awake printer
    private boolean wakenPrinter() {
        // Sends a wake sequence chosen by the device name check, either the single byte 32 or two
        // zero bytes. It then waits 300 ms whatever the write result was, and returns that result.
        BluetoothLog.d("[唤醒打印机 start][wakenPrinter]");
        boolean isSucceeded;
        if ("".equalsIgnoreCase(mBluetoothDevice.getName())) {
            isSucceeded = writeToOutputStream(32);
        } else {
            isSucceeded = writeToOutputStream(new byte[]{0, 0});
        }
        BluetoothLog.d("[唤醒打印机 result][wakenPrinter][isSucceeded = %b]", isSucceeded);
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            BluetoothLog.d("", e.getLocalizedMessage());
            Thread.currentThread().interrupt();
        }
        return isSucceeded;
    }

    //order
    protected boolean reset() {
        // Sends ESC @ (27, 64), the ESC/POS initialize command, which resets the printer's modes
        // before the payload; a false result makes doInBackground return 9.
        BluetoothLog.d("");
        return this.writeToOutputStream(new byte[]{(byte) 27, (byte) 64});
    }

    //Connection printer
    public synchronized int open(String addr) {
        // Connects to addr, or returns 10 at once when mConnentSocket shows a link already exists.
        // It returns 5 when no device object is held, 9 on a bonding exception or a failed
        // connect, and 2 when the socket cannot be created. It returns 7 or 8 when the output or
        // input stream cannot be fetched, and 10 on success.
        BluetoothLog.d("[连接打印机,开始][open.1][addr = %s]", addr);
        if (!mConnentSocket) {
            mConnentSocket = false;
            try {
                mBluetoothDevice = mAdapter.getRemoteDevice(addr);
            } catch (Exception e) {
                BluetoothLog.d("", addr, e.getLocalizedMessage());
            }
            if (mBluetoothDevice == null) {
                BluetoothLog.d("[连接打印机,mBluetoothDevice为空][open.3][addr = %s]", addr);
                return 5;
            }
            try {
                BluetoothLog.d("[连接打印机,配对][open.4][addr = %s, bondState = %d, type = %s]", addr, mBluetoothDevice.getBondState(), mBluetoothDevice.getType());
                // Bonding runs on a separate thread started by createBond, and open does not wait
                // for it; the socket is created and connected straight away.
                if (mBluetoothDevice.getBondState() == BluetoothDevice.BOND_NONE) {
                    createBond(addr);
                }
            } catch (Exception e) {
                BluetoothLog.d("", addr, e.getMessage());
                return 9;
            }
            try {
                BluetoothLog.d("", addr);
                mSocket = mBluetoothDevice.createRfcommSocketToServiceRecord(UUID.fromString(SPP_UUID));
            } catch (Exception e) {
                BluetoothLog.d("", addr, e.getMessage());
                mSocket = null;
                return 2;
            }


            try {
                BluetoothLog.d("", addr);
                // connect blocks until the RFCOMM link is up or fails; PrintTask's 4000 ms timer
                // cancels the job if mConnentSocket is still false when it fires.
                mSocket.connect();
            } catch (IOException e) {
                try {
                    mSocket.close();
                } catch (IOException e1) {
                    mSocket = null;
                }
                BluetoothLog.d("", addr, e.getMessage());
                return 9;
            }

            try {
                BluetoothLog.d("", addr);
                mOutStream = mSocket.getOutputStream();
                Log.d(TAG, "Get outputStream");
            } catch (IOException e) {
                BluetoothLog.d("", addr, e.getMessage());
                try {
                    mSocket.close();
                } catch (IOException e1) {
                    mOutStream = null;
                    mSocket = null;
                }
                return 7;
            }

            try {
                BluetoothLog.d("", addr);
                mInStream = mSocket.getInputStream();
            } catch (IOException e) {
                BluetoothLog.d("", addr, e.getMessage());
                try {
                    mSocket.close();
                } catch (IOException e1) {
                    mInStream = null;
                    mSocket = null;
                }
                return 8;
            }

            try {
                BluetoothLog.d("", addr);
                Thread.sleep(100);
            } catch (InterruptedException e) {
                BluetoothLog.d("", addr, e.getMessage());
                Thread.currentThread().interrupt();
            }
            mConnentSocket = true;
        }
        return 10;
    }

    /**
     * Send list data
     *
     * @param addr
     * @param params
     */
    public void sendData(String addr, List<String> params, boolean isWantClose, boolean openPrinterAssetBarcode) {
        // Queues a job that writes each string as one line. isWantClose is only handed back to
        // listeners in onPrintCompleteState, and openPrinterAssetBarcode makes the job read a
        // 12-byte asset barcode first. AsyncTask.execute must be called from the main thread and
        // runs jobs one at a time on the default serial executor.
        BluetoothLog.d("[发送指令数据][sendData][addr = %s, size = %d]", addr, params.size());
        PrintTask pt = new PrintTask(addr, isWantClose);
        pt.setOpenPrinterAssetBarcode(openPrinterAssetBarcode);
        pt.execute(params);
    }

    /**
     * Send command
     *
     * @param addr
     * @param state
     */
    public void sendData(String addr, int state) {
        // The int is narrowed to one byte, so only its low 8 bits reach the printer. It goes out
        // as a raw byte payload after wake and reset, with isWantClose left true.
        PrintTask pt = new PrintTask(addr);
        byte[] b = new byte[]{(byte) state};
        pt.execute(b);
    }

    /**
     * Send byte stream address
     *
     * @param addr
     * @param data
     */
    public void sendData(String addr, byte[] data) {
        // Raw bytes go out in a single write after wake and reset; a failed write ends the job
        // with code 4.
        PrintTask pt = new PrintTask(addr);
        pt.execute(data);
    }

    /**
     * Big 5 transmission
     *
     * @param addr
     * @param data
     */
    public void sendBig5Data(String addr, String data) throws UnsupportedEncodingException {
        // The text is encoded before the task starts, so an unsupported charset name throws here
        // rather than inside the job.
        byte[] b = data.getBytes("");
        PrintTask pt = new PrintTask(addr);
        pt.execute(b);
    }

    /**
     * Configuration of Bluetooth matching results
     *
     * @param addr
     */
    public void createBond(String addr) {
        // An address that BluetoothAdapter.checkBluetoothAddress rejects, which requires the
        // upper-case colon-separated form, is reported to every service listener as print state 5,
        // and nothing is bonded.
        BluetoothLog.d("BluetoothService---createBond()---addr = %s", addr);
        if (!BluetoothAdapter.checkBluetoothAddress(addr)) {
            BluetoothLog.d("BluetoothService---createBond()---1");
            if (onBluetoothServiceListener != null && onBluetoothServiceListener.size() > 0) {
                BluetoothLog.d("BluetoothService---createBond()---2");
                for (int i = 0; i < onBluetoothServiceListener.size(); i++) {
                    int key = onBluetoothServiceListener.keyAt(i);
                    try {
                        BluetoothLog.d("BluetoothService---createBond()---onPrintState()");
                        onBluetoothServiceListener.get(key).onPrintState(5);
                    } catch (Exception e) {
                        BluetoothLog.d("BluetoothService---createBond()---exception = %s", e.getMessage());
                    }
                }
            }
            return;
        }
        // The bond request and pairing confirmation run on their own thread, so createBond returns
        // before pairing completes.
        Thread pairedThread = new Thread() {
            @Override
            public void run() {
                super.run();
                BluetoothDevice bluetoothDevice = mAdapter.getRemoteDevice(addr);
                AutoPairedUtils.createBond(bluetoothDevice);
                AutoPairedUtils.setPairingConfirmation(bluetoothDevice, false);
                try {
                    sleep(10);
                } catch (InterruptedException e) {
                    BluetoothLog.d("BluetoothService---createBond()---Thread.sleep()---exception = %s", e.getMessage());
                    interrupt();
                }
            }
        };
        // Below KITKAT neither the pairing receiver nor the thread is started, so no bond is
        // attempted there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The receiver for ACTION_PAIRING_REQUEST is registered on the service's Context
            // before the thread starts, so it is in place when the bond attempt raises a pairing
            // request.
            PairedBroadcastReceiver pairedBroadcastReceiver = new PairedBroadcastReceiver();
            IntentFilter pairedFilter = new IntentFilter();
            pairedFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
            mContext.registerReceiver(pairedBroadcastReceiver, pairedFilter);
            pairedThread.start();
            mContext.registerReceiver(pairedBroadcastReceiver, pairedFilter);
        }
    }

    public void setOnScanDeviceListener(OnScanDeviceListener o) {
        // Distinct listeners whose hashCode values collide replace one another in the map.
        int key = o.hashCode();
        onScanDeviceListener.put(key, o);
    }

    public void setOnBluetoothServiceListener(OnBluetoothServiceListener o) {
        int key = o.hashCode();
        onBluetoothServiceListener.put(key, o);
    }

    public void removeOnScanDeviceListener(OnScanDeviceListener o) {
        // Removal also looks up by hashCode, so a different instance with the same hash removes
        // the stored entry.
        int key = o.hashCode();
        onScanDeviceListener.remove(key);
    }

    public void removeOnBluetoothServiceListener(OnBluetoothServiceListener o) {
        int key = o.hashCode();
        onBluetoothServiceListener.remove(key);
    }

    public Integer openResult(String bluetooth) {
        // Upper-casing lets lower-case input pass the address format check that getRemoteDevice
        // applies.
        String addr = bluetooth.toUpperCase();
        BluetoothLog.d("[连接打印机.开始][openResult.1][addr = %s]", addr);
        // Returns null once the adapter is on and the socket is open; otherwise it returns 1 if
        // the adapter could not be enabled, or open's error code. doInBackground treats null as
        // connected.
        boolean openResult = setEnable(true);
        if (!openResult) {
            BluetoothLog.d("", addr);
            return 1;
        }
        int result = open(addr);
        if (result != 10) {
            BluetoothLog.d("", addr, result);
            return result;
        }
        BluetoothLog.d("", addr, result);
        return null;
    }

    /**
     * Runs one print job: params holds either a byte[] or a List of strings, the result is an
     * integer status code, and progress values are (phase, line index, line count, half interval).
     */
    private class PrintTask extends AsyncTask<Object, Integer, Integer> {

        //后台执行前定义的一个addr
        private String addr;
        private Handler mHandler;
        /**
         * Defaults to true for the one-argument constructor used by the byte, command and text
         * overloads.
         */
        private boolean isWantClose = true;
        private boolean openPrinterAssetBarcode = false;//固件版本和资产编码，默认关闭

        public PrintTask(String addr) {
            this.addr = addr;
        }

        public PrintTask(String addr, boolean isWantClose) {
            this.addr = addr;
            this.isWantClose = isWantClose;
        }

        public void setOpenPrinterAssetBarcode(boolean openPrinterAssetBarcode) {
            this.openPrinterAssetBarcode = openPrinterAssetBarcode;
        }

        //任务执行之前除了做初始化参数 还可以变化某种状态
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread inside execute, so isPrinting already reads
            // true when execute returns.
            mIsPrinting = true;
        }

        /**
         * Posted to the main looper when a job begins. If the socket is still not connected when
         * it fires, it cancels the task with interruption, so onCancelled reports 6 in place of
         * onPostExecute.
         */
        private Runnable mConnTimeOutRunnable = new Runnable() {

            @Override
            public void run() {
                BluetoothLog.d("[打印机连接超时][mConnTimeOutRunnable.run][mConnentSocket = %s]", mConnentSocket);
                if (!mConnentSocket) {
                    //任务执行结束
                    cancel(true);
                }
            }
        };

        /**
         * 不能在 doInBackground方法中进行 对UI界面的操作,
         * 要操作的话 在onPreExecute, onPostExecute 里对要操作的UI做些影响
         */
        @Override
        protected Integer doInBackground(Object... params) {
            // Returns 0 without Bluetooth support, openResult's code if connecting fails, 9 if
            // waking or reset fails, and 4 if a raw write fails. The isSP12 status path can return
            // the filtered status or -1; otherwise the result is printListData's code or 3.
            BluetoothLog.d("[打印开始][doInBackground.1][addr = %s]", addr);
            if (!BluetoothUtils.isSupportBluetooth()) {
                BluetoothLog.d("[不支持蓝牙操作][doInBackground.2]");
                return 0;
            }
            try {
                // 8 * 500 gives a 4000 ms connection timeout counted from this point.
                mHandler = new Handler(mContext.getMainLooper());
                // 用于处理打印机连接超时
                mHandler.postDelayed(mConnTimeOutRunnable, 8 * 500);
            } catch (Exception e) {
                BluetoothLog.d("[处理超时异常][doInBackground.3][exception = %s]", e.getLocalizedMessage());
            }
            Integer connection = openResult(addr);
            BluetoothLog.d("");
            try {
                // The timer is withdrawn as soon as openResult returns, whether it connected or
                // not, so only the connect phase is bounded by it.
                mHandler.removeCallbacks(mConnTimeOutRunnable);
                mHandler = null;
            } catch (Exception e) {
                BluetoothLog.d("[removeCallbacks异常][doInBackground.5][exception = %s]", e.getLocalizedMessage());
            }
            BluetoothLog.d("", addr);
            if (connection != null) {
                return connection;
            }
            //获取蓝牙设备的名字
            String deviceName = StringUtil.isEmpty(mBluetoothDevice.getName()) ? "" : mBluetoothDevice.getName();
            BluetoothLog.d("", deviceName);
            // These prefix flags steer the steps below: isSP12 enables the status check and the
            // long wait after printing, and isPRT or isSNBC shorten the pause after waking.
            boolean isSP12 = deviceName.startsWith("");

            boolean isPRT = deviceName.startsWith("");
            boolean isSNBC = deviceName.startsWith("");

            try {
                wakenPrinter();
                if (!wakenPrinter()) {
                    BluetoothLog.d("");
                    return 9;
                }
                // The pause after waking is 100 ms for isPRT or isSNBC devices and 1000 ms for all
                // others.
                Thread.sleep(isPRT || isSNBC ? 100 : 1000);
            } catch (InterruptedException e) {
                BluetoothLog.d("", e.getLocalizedMessage());
                Thread.currentThread().interrupt();
            }
            BluetoothLog.d("[打印机唤醒成功][doInBackground.9][addr = %s]", addr);

            if (isSP12) {
                // Status request for isSP12 devices; readInputBytes then takes a four-byte reply,
                // and only byte 2 is examined.
                boolean isSuccess = writeToOutputStream(new byte[]{});
                if (!isSuccess) {
                    BluetoothLog.d("", addr);
                    return 9;
                }
                byte data[] = readInputBytes();
                try {
                    // Integer.toBinaryString widens the byte first: 5 gives "101", while a
                    // negative byte such as the preset -1 gives 32 ones. filterState matches these
                    // bits against ELECTRONIC_WAYBILL, and any result other than -1 ends the job
                    // with that code.
                    String binaryValue = Integer.toBinaryString(data[2]);
                    Log.d(TAG, "binaryValue" + binaryValue);
                    int filterState = BluetoothUtils.filterState(binaryValue, ELECTRONIC_WAYBILL);
                    if (filterState != -1) {
                        return filterState;
                    }
                } catch (Exception e) {
                    BluetoothLog.d("", e.getMessage());
                    // Any exception while decoding the status ends the job with -1.
                    return -1;
                }
            }

            BluetoothLog.d("[资产编码开关] openPrinterAssetBarcode=%s", openPrinterAssetBarcode);
            // With the asset barcode option on, 12 bytes are read and turned into text with the
            // platform default charset. A failed request write is only logged, and the read still
            // runs.
            if (openPrinterAssetBarcode) {
                //打开资产编码开关
                boolean isSuccess = writeToOutputStream(new byte[]{});
                if (!isSuccess) {
                    BluetoothLog.d("", addr);
                }
                BluetoothLog.d("[资产编码读取开始]");
                byte data[] = readInputBytes(12);
                BluetoothLog.d("");
                try {
                    //资产编码设备ID；
                    assetBarcode = new String(data);
                    BluetoothLog.d("" + assetBarcode);
                } catch (Exception e) {
                    BluetoothLog.d("", e.getMessage());
                }

            }
            BluetoothLog.d("[打印][doInBackground.12][addr = %s, deviceName = %s]", addr, deviceName);
            if (deviceName.startsWith("")) {
                writeToOutputStream(new byte[]{});
            }

            try {
                // isSP12 devices skip the firmware query and use their name as the model. Other
                // devices query firmware version and model only when PrintConfig enables it;
                // otherwise both are set empty.
                if (isSP12) {
                    firmwareVersion = "";
                    printerModel = deviceName;
                } else if (PrintConfig.isGetFirmwareVersionEnable()) {
                    firmwareVersion = getFirmwareVersion();
                    printerModel = getPrinterModel();
                } else {
                    firmwareVersion = "";
                    printerModel = "";
                }
            } catch (Exception e) {
                BluetoothLog.d("", e.getMessage());
            }
            BluetoothLog.d("", addr, firmwareVersion, printerModel);
            final boolean resetFlag = reset();
            if (!resetFlag) {
                BluetoothLog.d("");
                return 9;
            }
            BluetoothLog.d("[初始化打印机完成][doInBackground.16][addr = %s]", addr);
            //发送字节（byte）
            if (params[0] instanceof byte[]) {
                // A byte[] payload goes out in one write: code 4 on failure, 3 on success.
                BluetoothLog.d("[发送空数据][doInBackground.17][addr = %s]", addr);
                byte[] b = (byte[]) params[0];
                //把数据写入socket 获取result
                boolean writeToSocketResult = write(b);
                if (!writeToSocketResult) {
                    BluetoothLog.d("", addr);
                    return 4;
                }
                BluetoothLog.d("[空数据写入成功][doInBackground.19][addr = %s]", addr);
                //指令操作数据
            } else if (params[0] instanceof List) {
                BluetoothLog.d("[指令数据][doInBackground.20][addr = %s]", addr);
                List ps = (List) params[0];
                // Only a non-empty list whose first element is a String is printed; an empty list,
                // or one starting with another type, falls through to return 3 with no payload
                // written.
                if (!ps.isEmpty() && ps.get(0) instanceof String) {
                    BluetoothLog.d("[开始写入指令数据][doInBackground.21][addr = %s]", addr);
                    ArrayList<String> al = new ArrayList<>((List<String>) params[0]);
                    // The wait between lines comes from the device name through BluetoothUtils and
                    // is split in half around the second progress report.
                    Long intervalMS = BluetoothUtils.getTwiceIntervalMS(deviceName);
                    return printListData(al, intervalMS, isSP12);
                }
            }
            BluetoothLog.d("[打印成功][doInBackground.22][addr = %s]", addr);
            return 3;
        }

        /**
         * Writes each non-empty string in one write. With intervalMS 400 that is: write, 200 ms
         * wait, progress with phase 0, another 200 ms wait. An empty string gets only its phase-1
         * report and no write or wait. Returns 4 at the first failed write, otherwise 3.
         */
        private int printListData(ArrayList<String> al, Long intervalMS, boolean isSP12) {
            BluetoothLog.d("[打印开始][printListData.1][intervalMS = %d, isSP12 = %b]", intervalMS, isSP12);
            final int sum = al.size();
            byte[] writeBytes = new byte[0];
            //循环每一行要打印的内容
            for (int i = 0; i < sum; i++) {
                // Phase 1 is reported before the line is written; the fourth value is half the
                // interval, converted to int.
                publishProgress(1, i, sum, Integer.parseInt(String.valueOf(intervalMS / 2)));
                //获取要打印的元素
                String writeData = al.get(i);
                if (!StringUtil.isEmpty(writeData)) {
                    try {
                        writeBytes = writeData.getBytes("");
                    } catch (UnsupportedEncodingException e) {
                        BluetoothLog.d("[获取元素的byte流异常][printListData.2][exception = %s]", e.getMessage());
                    }
                    boolean writeToSocketResult = write(writeBytes);
                    if (!writeToSocketResult) {
                        return 4;
                    }
                    try {
                        Thread.sleep(intervalMS / 2);
                    } catch (InterruptedException e) {
                        BluetoothLog.d("[第一次休眠异常][printListData.3][exception = %s]", e.getMessage());
                        Thread.currentThread().interrupt(); //interrupt makes sense and will not swallow exception
                    }
                    publishProgress(0, i, sum, Integer.parseInt(String.valueOf(intervalMS / 2)));
                    if (intervalMS > 0) {
                        try {
                            Thread.sleep(intervalMS / 2);
                        } catch (InterruptedException e) {
                            BluetoothLog.d("[第一次休眠异常][printListData.4][exception = %s]", e.getMessage());
                            Thread.currentThread().interrupt(); //interrupt makes sense and will not swallow exception
                        }
                    }
                }
            }
            // isSP12 devices then hold the task for the larger of 3000 ms and 1000 ms per line: 2
            // lines wait 3000 ms, 5 lines wait 5000 ms.
            if (isSP12) {
                try {
                    Long time = 3000L;
                    Long tmpTime = sum * 1000L;
                    if (time < tmpTime) {
                        time = tmpTime;
                    }
                    Thread.sleep(time);
                } catch (InterruptedException e) {
                    BluetoothLog.d("[第三次休眠异常][printListData.5][exception = %s]", e.getMessage());
                    Thread.currentThread().interrupt(); //interrupt makes sense and will not swallow exception
                }
            }
            BluetoothLog.d("[打印完成][printListData.6]");
            return 3;
        }

        //在doInBackground(Integer…)执行完成后，onPostExecute方法将被UI线程调用，
        //doInBackground()内运行完毕返回给PrintTask extends AsyncTask<Object, Integer, Integer> Integer 类型的参数
        @Override
        protected void onPostExecute(Integer result) {
            // Runs on the main thread after a job that was not cancelled. It flushes the stream
            // and shows the tip for the code as a short toast, unless the code is 3 or 26 or there
            // is no tip. It then clears mIsPrinting and passes the code and isWantClose to every
            // service listener.
            super.onPostExecute(result);
            BluetoothLog.d("");
            // The socket stays open after a job: the next open sees mConnentSocket and reuses the
            // link, and realClose is what ends it.
            flush();
            String tips = BluetoothUtils.getSpPrinterTips(result);
            if ((result != 26 && result != 3) && !StringUtil.isEmpty(tips)) {
                ShadowToast.show(Toast.makeText(mContext, tips, Toast.LENGTH_SHORT));
            }
            mIsPrinting = false;
            if (onBluetoothServiceListener != null && onBluetoothServiceListener.size() > 0) {
                BluetoothLog.d("");
                for (int i = 0; i < onBluetoothServiceListener.size(); i++) {
                    int key = onBluetoothServiceListener.keyAt(i);
                    try {
                        BluetoothLog.d("");
                        onBluetoothServiceListener.get(key).onPrintCompleteState(result, isWantClose);
                    } catch (Exception e) {
                        BluetoothLog.d("", e.getLocalizedMessage());
                    }
                }
            }
        }

        /**
         * Splits on commas and returns the parts only when there are at least two: "A,B" gives two
         * parts, while "A" or an empty string gives null.
         */
        private String[] getDeskFirmwareVersion(String str) {
            if (StringUtil.isEmpty(str)) {
                return null;
            }
            String arraystr[] = str.split(",");
            if (arraystr != null && arraystr.length >= 2) {
                return arraystr;
            }
            return null;
        }

        // 获取固件信息
        private String getDeskHI() {
            // Sends a request, then reads single bytes, each with a 500 ms budget, until a zero
            // byte or a timeout. The bytes are decoded as UTF-8 and not trimmed, so the
            // terminating zero stays in the text.
            String strPara = "";
            byte[] respone = new byte[128];
            byte[] tmpResponse = new byte[16];
            int responseInedx = 0;
            String str = "";
            byte[] bs = new byte[0];
            try {
                bs = str.getBytes("");
            } catch (UnsupportedEncodingException e) {
                BluetoothLog.d("BluetoothService---getDeskHI()---getbytes()---exception = %s", e.getMessage());
            }

            SPPWrite(bs, bs.length);
            while (readTimeOut(tmpResponse, 1, 500)) {
                respone[responseInedx++] = tmpResponse[0];
                if (tmpResponse[0] == 0x00)
                    break;
            }
            try {
                strPara = new String(respone, 0, responseInedx, "UTF-8");
                Log.d("TAG", "固件版本号：" + strPara);
            } catch (Exception e) {
                Log.d("TAG", "");
                BluetoothLog.d("", e.getMessage());
            }
            return strPara;
        }

        // 获取固件版本
        private String getFirmwareVersion() {
            // Sends a 3-byte request, then collects reply bytes one at a time until a zero byte
            // arrives or 500 ms pass without one. The bytes are decoded as UTF-8 and trimmed,
            // which also drops the terminating zero character.
            BluetoothLog.d("");
            String firmwareVersion = "";
            byte[] respone = new byte[128];
            byte[] tmpResponse = new byte[16];
            int responseInedx = 0;
            byte[] getFirmwareVersion = {};
            SPPWrite(getFirmwareVersion, 3);
            do {
                if (readTimeOut(tmpResponse, 1, 500)) {
                    respone[responseInedx++] = tmpResponse[0];
                } else {
                    break;
                }
            } while (tmpResponse[0] != 0x0);
            try {
                firmwareVersion = new String(respone, 0, responseInedx, "UTF-8");
                firmwareVersion = firmwareVersion.trim();
            } catch (Exception e) {
                BluetoothLog.d("", e.getMessage());
            }
            BluetoothLog.d("", firmwareVersion);
            return firmwareVersion;
        }

        // 获取打印机型号
        private String getPrinterModel() {
            // Uses the same request-and-collect loop as getFirmwareVersion with its own request; a
            // printer that stays silent yields an empty string after about 500 ms.
            BluetoothLog.d("");
            String printerModel = "";
            byte[] respone = new byte[128];
            byte[] tmpResponse = new byte[16];
            int responseInedx = 0;
            byte[] getPrinterModel = {};
            SPPWrite(getPrinterModel, 3);
            do {
                if (readTimeOut(tmpResponse, 1, 500)) {
                    respone[responseInedx++] = tmpResponse[0];
                } else {
                    break;
                }
            } while (tmpResponse[0] != 0x0);
            try {
                printerModel = new String(respone, 0, responseInedx, "UTF-8");
                printerModel = printerModel.trim();
            } catch (Exception e) {
                BluetoothLog.d("", e.getMessage());
            }
            BluetoothLog.d("", printerModel);
            return printerModel;
        }

        /**
         * Writes nBytes from buff to mOutStream, then sleeps nBytes / 5 ms with a 1 ms minimum: 3
         * bytes sleep 1 ms and 100 bytes sleep 20 ms. Any exception yields false.
         */
        private boolean SPPWrite(byte[] buff, int nBytes) {
            try {
                mOutStream.write(buff, 0, nBytes);
                int sleepMs = (nBytes / 5);
                if (sleepMs == 0)
                    sleepMs = 1;
                Thread.sleep(sleepMs);
                return true;
            } catch (Exception e) {
                BluetoothLog.d("", e.getMessage());
                return false;
            }
        }

        /**
         * Makes mSec / 50 polling attempts 50 ms apart, so 500 gives 10 tries over about 500 ms,
         * and an mSec below 50 gives none and false. Returns true after reading nBytes once that
         * many are buffered; an exception is logged and uses up one attempt without its sleep.
         */
        private boolean readTimeOut(byte[] buf, int nBytes, int mSec) {
            for (int i = 0; i < mSec / 50; i++) {
                try {
                    if (mInStream.available() >= nBytes) {
                        mInStream.read(buf, 0, nBytes);
                        return true;
                    }
                    Thread.sleep(50);
                } catch (Exception e) {
                    BluetoothLog.d("", e.getMessage());
                }
            }
            return false;
        }


        //doInBackground内部调用的publishProgress(Integer ...values)方法之后被触发，
        // 是在UI线程运行的，Integet ...values是用来说明当前任务执行的情况的，可以通过进度条或者log直观看出当前的任务
        @Override
        protected void onProgressUpdate(Integer... values) {
            // Forwards progress only when at least three values are present. A phase of 1 stays 1
            // and any other phase becomes 0, and the interval is the optional fourth value or 0.
            // The current model, firmware version and asset barcode go along with it.
            super.onProgressUpdate(values);
            if (onBluetoothServiceListener == null || values.length < 3) {
                return;
            }
            final int printType = values[0] == 1 ? 1 : 0;
            final int current = values[1];
            final int sum = values[2];
            int interval = 0;
            if (values.length >= 4) {
                interval = values[3];
            }
            if (onBluetoothServiceListener.size() > 0) {
                for (int i = 0; i < onBluetoothServiceListener.size(); i++) {
                    int key = onBluetoothServiceListener.keyAt(i);
                    try {
                        BluetoothLog.d("[打印回调][onProgressUpdate]");
                        //通过监听器提供对UI的更新
                        onBluetoothServiceListener.get(key).onPrintProgressUpdate(printType, current, sum, interval, printerModel, firmwareVersion, assetBarcode);
                    } catch (Exception e) {
                        BluetoothLog.d("", e.getLocalizedMessage());
                    }
                }
            }
        }

        @Override
        protected void onCancelled(Integer result) {
            // Called in place of onPostExecute after cancel, such as by the connection timer; it
            // clears mIsPrinting and reports code 6 without flushing or showing a toast.
            BluetoothService.this.mIsPrinting = false;
            if (onBluetoothServiceListener != null && onBluetoothServiceListener.size() > 0) {
                for (int i = 0; i < onBluetoothServiceListener.size(); i++) {
                    int key = onBluetoothServiceListener.keyAt(i);
                    try {
                        BluetoothLog.d("BluetoothService---onCancelled()---onPrintCompleteState()");
                        onBluetoothServiceListener.get(key).onPrintCompleteState(6, isWantClose);
                    } catch (Exception e) {
                        BluetoothLog.d("BluetoothService---onCancelled()---exception = %s", e.getMessage());
                    }
                }
            }
        }
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return mAdapter;
    }
}
