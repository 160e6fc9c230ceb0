package com.elmeno.ble;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.LinkedList;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 工牌蓝牙连接服务：记录配对成功的设备地址，以及该连接是否由扫码配对发起；
 * 与工牌建立GATT连接，收发指令，读电量，寻找设备，并把连接状态、电量和扫码结果广播出去
 */
public class BluetoothLeService extends Service {
    private static final String TAG = "BluetoothLeService";

    public static final String ACTION_BATTERY_CHANGE = "sf.action.BLUETOOTH_BATTERY_CHANGE";
    public static final String ACTION_CONNECT_STATE_CHANGE = "sf.action.BLUETOOTH_CONNECT_STATE_CHANGE";
    public static final String ACTION_SCAN_CODE_RESULT = "sf.action.SCAN_CODE_RESULT";
    public static final int STATE_CONNECTED = 1;
    public static final int STATE_DISCONNECTED = 2;

    // Bluetooth SIG 标准服务：电量服务、即时提醒（寻找设备）
    private static final UUID SERVICE_BATTERY = uuid16(0x180F);
    private static final UUID CHAR_BATTERY_LEVEL = uuid16(0x2A19);
    private static final UUID SERVICE_IMMEDIATE_ALERT = uuid16(0x1802);
    private static final UUID CHAR_ALERT_LEVEL = uuid16(0x2A06);
    private static final UUID SERVICE_GENERIC_ACCESS = uuid16(0x1800);
    private static final UUID SERVICE_GENERIC_ATTRIBUTE = uuid16(0x1801);
    private static final UUID DESCRIPTOR_CCC = uuid16(0x2902);
    private static final byte ALERT_HIGH = 2;
    private static final long REPLY_TIMEOUT_MS = 3000;

    /** 已连接（配对）的设备地址 */
    public static String connectedmac;
    /** 连接由扫码配对发起 */
    public static boolean connectFromScan;

    private final IBinder mBinder = new LocalBinder();
    private final LinkedBlockingQueue<byte[]> mReplies = new LinkedBlockingQueue<>();
    private final LinkedList<BluetoothGattDescriptor> mDescriptorWrites = new LinkedList<>();
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothGatt mBluetoothGatt;
    private BluetoothGattCharacteristic mWriteChannel;
    private BluetoothGattCharacteristic mNotifyChannel;
    private BluetoothGattCharacteristic mBatteryLevel;
    private BluetoothGattCharacteristic mAlertLevel;
    private String mTag;
    private volatile boolean mActiveDisconnect;
    private volatile boolean mReconnecting;
    private volatile boolean mAwaitingReply;

    public static String getConnectedmac() {
        return connectedmac;
    }

    public static void setConnectedmac(String mac) {
        connectedmac = mac;
    }

    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (intent != null && intent.hasExtra("tag")) {
            mTag = intent.getStringExtra("tag");
        }
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        close();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        close();
        super.onDestroy();
    }

    /** 取得本机蓝牙适配器；没有蓝牙时返回false */
    public boolean initialize(Context context) {
        if (mBluetoothAdapter != null) {
            return true;
        }
        Context ctx = context != null ? context : this;
        BluetoothManager manager = (BluetoothManager) ctx.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = manager != null ? manager.getAdapter() : null;
        return mBluetoothAdapter != null;
    }

    /** 连接该地址的工牌；同一设备的已有连接直接重连 */
    public boolean connect(String address) {
        if (mBluetoothAdapter == null || address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            Log.w(TAG, "connect: adapter not initialized or unspecified address " + address);
            return false;
        }
        mActiveDisconnect = false;
        if (mBluetoothGatt != null && address.equals(mBluetoothGatt.getDevice().getAddress())) {
            return mBluetoothGatt.connect();
        }
        close();
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
        connectedmac = address;
        return mBluetoothGatt != null;
    }

    public void disconnect() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
        }
    }

    /** 主动断开（解除配对）时置true：断开后不再自动重连 */
    public void setActiveDisconnect(boolean activeDisconnect) {
        mActiveDisconnect = activeDisconnect;
    }

    public void readBluetoothBattery() {
        if (mBluetoothGatt != null && mBatteryLevel != null) {
            mBluetoothGatt.readCharacteristic(mBatteryLevel);
        }
    }

    /** 让工牌发出提醒 */
    @SuppressWarnings("deprecation")
    public void findDevice() {
        if (mBluetoothGatt == null || mAlertLevel == null) {
            Log.w(TAG, "findDevice: no alert service");
            return;
        }
        mAlertLevel.setValue(new byte[]{ALERT_HIGH});
        mAlertLevel.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        mBluetoothGatt.writeCharacteristic(mAlertLevel);
    }

    /**
     * 发送指令并等待工牌的应答
     *
     * @return 应答的十六进制串；未连接、发送失败或超时返回null
     */
    @SuppressWarnings("deprecation")
    public synchronized String SendDataAndReceive(byte[] data) {
        if (mBluetoothGatt == null || mWriteChannel == null || data == null) {
            return null;
        }
        mReplies.clear();
        mAwaitingReply = true;
        try {
            mWriteChannel.setValue(data);
            if (!mBluetoothGatt.writeCharacteristic(mWriteChannel)) {
                return null;
            }
            return BluetoothUtils.bytesToHexString(mReplies.poll(REPLY_TIMEOUT_MS, TimeUnit.MILLISECONDS));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        } finally {
            mAwaitingReply = false;
        }
    }

    private void close() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
        clearChannels();
    }

    private void clearChannels() {
        mWriteChannel = null;
        mNotifyChannel = null;
        mBatteryLevel = null;
        mAlertLevel = null;
        mDescriptorWrites.clear();
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                broadcastState(STATE_CONNECTED, gatt);
                mReconnecting = false;
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                clearChannels();
                broadcastState(STATE_DISCONNECTED, gatt);
                if (mActiveDisconnect) {
                    close();
                } else {
                    mReconnecting = true;
                    gatt.connect();
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                Log.w(TAG, "onServicesDiscovered status " + status);
                return;
            }
            findChannels(gatt);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            writeNextDescriptor(gatt);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                         byte[] value, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                onValue(characteristic, value);
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            onCharacteristicRead(gatt, characteristic, characteristic.getValue(), status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            onValue(characteristic, value);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            onValue(characteristic, characteristic.getValue());
        }
    };

    /** 电量、提醒用标准服务；指令通道是其余服务中第一个可写和第一个可通知的特征 */
    private void findChannels(BluetoothGatt gatt) {
        clearChannels();
        for (BluetoothGattService service : gatt.getServices()) {
            UUID uuid = service.getUuid();
            if (SERVICE_BATTERY.equals(uuid)) {
                mBatteryLevel = service.getCharacteristic(CHAR_BATTERY_LEVEL);
                enableNotification(gatt, mBatteryLevel);
            } else if (SERVICE_IMMEDIATE_ALERT.equals(uuid)) {
                mAlertLevel = service.getCharacteristic(CHAR_ALERT_LEVEL);
            } else if (!SERVICE_GENERIC_ACCESS.equals(uuid) && !SERVICE_GENERIC_ATTRIBUTE.equals(uuid)) {
                for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                    int properties = characteristic.getProperties();
                    if (mWriteChannel == null && (properties & (BluetoothGattCharacteristic.PROPERTY_WRITE
                            | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                        mWriteChannel = characteristic;
                    }
                    if (mNotifyChannel == null && (properties & (BluetoothGattCharacteristic.PROPERTY_NOTIFY
                            | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
                        mNotifyChannel = characteristic;
                        enableNotification(gatt, characteristic);
                    }
                }
            }
        }
        writeNextDescriptor(gatt);
    }

    private void enableNotification(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (characteristic == null || !gatt.setCharacteristicNotification(characteristic, true)) {
            return;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(DESCRIPTOR_CCC);
        if (descriptor != null) {
            mDescriptorWrites.add(descriptor);
        }
    }

    /** GATT 一次只做一个操作：描述符逐个写 */
    @SuppressWarnings("deprecation")
    private void writeNextDescriptor(BluetoothGatt gatt) {
        BluetoothGattDescriptor descriptor = mDescriptorWrites.poll();
        if (descriptor == null) {
            return;
        }
        boolean indicate = (descriptor.getCharacteristic().getProperties()
                & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0;
        descriptor.setValue(indicate ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        gatt.writeDescriptor(descriptor);
    }

    /** 电量变化广播电量；指令通道上的数据是应答，没有等待的指令时是扫码结果 */
    private void onValue(BluetoothGattCharacteristic characteristic, byte[] value) {
        if (value == null || value.length == 0) {
            return;
        }
        if (characteristic == mBatteryLevel) {
            Intent intent = new Intent(ACTION_BATTERY_CHANGE);
            intent.putExtra("BATTERY_LEVEL", value[0] & 0xFF);
            send(intent);
        } else if (characteristic == mNotifyChannel) {
            if (mAwaitingReply) {
                mReplies.offer(value);
            } else {
                Intent intent = new Intent(ACTION_SCAN_CODE_RESULT);
                intent.putExtra("EXTRA_CODE_RESULT", new String(value, StandardCharsets.US_ASCII).trim());
                send(intent);
            }
        }
    }

    private void broadcastState(int state, BluetoothGatt gatt) {
        Intent intent = new Intent(ACTION_CONNECT_STATE_CHANGE);
        intent.putExtra("CONNECT_STATE", state);
        intent.putExtra("IS_RECONNECT", state == STATE_CONNECTED && mReconnecting);
        intent.putExtra("tag", mTag);
        intent.putExtra("mac", gatt.getDevice().getAddress());
        if (state == STATE_DISCONNECTED) {
            intent.putExtra("activeDisconnect", mActiveDisconnect);
        }
        send(intent);
    }

    private void send(Intent intent) {
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    private static UUID uuid16(int shortUuid) {
        return new UUID(((long) shortUuid << 32) | 0x1000L, 0x800000805F9B34FBL);
    }
}
