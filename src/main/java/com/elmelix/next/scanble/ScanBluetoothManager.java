/*
 * Holds one shared connection to a Bluetooth scanning device, plus a one-time setup that registers
 * a broadcast receiver for battery and connection-state actions and loads a disconnect sound.
 * initScanner builds the scanner by reflection and starts it with ScannerListener. When the
 * scanner reports a target, connectScanner loads a manufacturer-specific IDeviceImpl, connects it
 * and saves the address and manufacturer in shared preferences. reConnectScanner later reads those
 * back to reconnect. Broadcasts are relayed as ScanBluetoothBean values on the
 * "key_scan_bluetooth_status" LiveDataBus key. release() disconnects the device on a background
 * thread and destroys the scanner.
 */
package com.elmelix.next.scanble;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.util.Log;

import com.elmeno.IDeviceImpl;
import com.elmeno.IScannerImpl;
import com.elmeno.ble.BluetoothLeService;
import com.sf.wear.device.IDevice;
import com.sf.wear.scanner.IScanner;
import com.elmelix.base.AppContext;
import com.elmelix.next.scanble.bean.ScanBluetoothBean;
import com.elmelix.next.scanble.log.ScanBleLogUtils;
import com.elmelix.next.scanble.utils.ScanBluetoothUtils;
import com.elmelix.unite.arch.LiveDataBus;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comui.utils.DeviceUtils;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.util.toast.ToastUtil;

public class ScanBluetoothManager {

    /**
     * 设备断开播放声音的id
     */
    private int disconSoundResId = -1;

    /**
     * Stays null until initScanner succeeds, and is set back to null by
     * ConnectStateListener.onConnect after it destroys the scanner.
     */
    private IScannerImpl scanner;
    /**
     * Shared by every path that creates, reconnects or releases the device. It is written from
     * callbacks and from release(), so it is volatile.
     */
    private static volatile IDeviceImpl device;
    /**
     * Has a single stream and is used only for the disconnect sound.
     */
    private SoundPool soundPool;

    /**
     * Preference key for the address of the last device passed to connectScanner; reConnectScanner
     * reads it back to rebuild the BluetoothDevice.
     */
    public static final String BLUETOOTH_SCAN_CARD_ADDR = "BLUETOOTH_SCAN_CARD_ADDR";
    /**
     * Preference key for the manufacturer string, which reConnectScanner uses to rebuild the
     * IDeviceImpl class name.
     */
    public static final String BLUETOOTH_SCAN_CARD_NOUN = "BLUETOOTH_SCAN_CARD_NOUN";

    /**
     * Private and reached only through SingletonHolder, so the receiver is registered and the
     * sound loaded exactly once, on the first getInstance() call.
     */
    private ScanBluetoothManager() {
        initReceiver();
        initSound();
    }

    private void initSound() {
        // Both branches cap playback at one stream on the music stream type; the builder path only
        // exists from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(1);
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(attrBuilder.build());
            soundPool = builder.build();
        } else {
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }
        // SoundPool.load is asynchronous, so a play() issued before loading finishes produces no
        // sound.
        disconSoundResId = soundPool.load(AppContext.getAppContext(), R.raw.scan_bluetooth_disconnect, 1);
    }

    public static ScanBluetoothManager getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * The JVM initialises the holder class lazily and thread-safely on first access, so no locking
     * is needed.
     */
    private static class SingletonHolder {
        private static final ScanBluetoothManager sInstance = new ScanBluetoothManager();
    }

    private void initReceiver() {
        // These two actions are the only ones IDeviceBroadCastReceiver handles.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("sf.action.BLUETOOTH_BATTERY_CHANGE");
        intentFilter.addAction("sf.action.BLUETOOTH_CONNECT_STATE_CHANGE");
        IDeviceBroadCastReceiver receiver = new IDeviceBroadCastReceiver();
        // The flag overload exists from API 33; RECEIVER_NOT_EXPORTED keeps broadcasts from other
        // apps out of this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppContext.getAppContext().registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            AppContext.getAppContext().registerReceiver(receiver, intentFilter);
        }
    }

    /**
     * -1 means load() has not produced an id. Plays at full left and right volume, priority 1,
     * with no loop and normal rate.
     */
    public void playDisconSound() {
        if (soundPool != null && disconSoundResId != -1) {
            soundPool.play(disconSoundResId, 1, 1, 1, 0, 1);
        }
    }

    /**
     * The instance is created by name through its no-argument constructor. On the three caught
     * exceptions the failure is only logged and the scanner field is left unchanged.
     */
    public void initScanner(Activity activity) {
        Class<?> clazz = null;
        try {
            clazz = Class.forName("com.elmeno.IScannerImpl");
            scanner = (IScannerImpl) clazz.newInstance();
            scanner.init(activity, new ScannerListener());
        } catch (ClassNotFoundException e) {
            Log.e("mmc", "ClassNotFoundException:" + e.getMessage());
        } catch (IllegalAccessException e) {
            Log.e("mmc", "IllegalAccessException:" + e.getMessage());
        } catch (InstantiationException e) {
            Log.e("mmc", "InstantiationException:" + e.getMessage());
        }
    }

    /**
     * The parameter named device shadows the static field, which is why the field is written as
     * ScanBluetoothManager.device below.
     */
    private void connectScanner(final BluetoothDevice device, final String manufacturer) {
        try {
            // The implementation class is derived from the manufacturer string. For example,
            // "elmeno" resolves to com.elmeno.IDeviceImpl, so the string must match a package that
            // contains an IDeviceImpl with a public no-argument constructor.
            Class<?> clazz = Class.forName("com." + manufacturer + ".IDeviceImpl");
            ScanBluetoothManager.device = (IDeviceImpl) clazz.newInstance();
            ScanBluetoothManager.device.init(AppContext.getAppContext());
            ScanBluetoothManager.device.connect(device, new ConnectStateListener(), DeviceUtils.getDeviceId(AppContext.getAppContext()), true);
            // Here device is the BluetoothDevice parameter. Both preferences are written as soon
            // as connect() returns, before any ConnectStateListener callback reports the outcome.
            SharePreferencesUtil.putString(AppContext.getAppContext(), BLUETOOTH_SCAN_CARD_ADDR, device.getAddress());
            SharePreferencesUtil.putString(AppContext.getAppContext(), BLUETOOTH_SCAN_CARD_NOUN, manufacturer);
        } catch (ClassNotFoundException e) {
            Log.e("mmc", "ClassNotFoundException:" + e.getMessage());
        } catch (IllegalAccessException e) {
            Log.e("mmc", "IllegalAccessException:" + e.getMessage());
        } catch (InstantiationException e) {
            Log.e("mmc", "InstantiationException:" + e.getMessage());
        }
    }

    /**
     * Uses the address and manufacturer saved by connectScanner. It keeps an existing device
     * instance and creates one only when the field is null.
     */
    public void reConnectScanner() {
        final String sdk_address = SharePreferencesUtil.getString(AppContext.getAppContext(), BLUETOOTH_SCAN_CARD_ADDR);
        final String manufacturer = SharePreferencesUtil.getString(AppContext.getAppContext(), BLUETOOTH_SCAN_CARD_NOUN);
        BluetoothDevice bluetoothDevice = ScanBluetoothUtils.getBleDevice(sdk_address);
        if (bluetoothDevice == null) {
            ScanBleLogUtils.e("####ScanBle reConnectScanner 失败，无法创建bluetoothDevice");
            return;
        }
        // Seeds BluetoothLeService with the saved address only when it has no connected MAC, so an
        // existing value is never overwritten.
        if (StringUtil.isEmpty(BluetoothLeService.getConnectedmac())) {
            BluetoothLeService.setConnectedmac(sdk_address);
        }
        // If the saved manufacturer does not name a loadable IDeviceImpl, the exception is
        // printed, device stays null and the check below returns.
        if (device == null) {
            try {
                Class<?> clazz = Class.forName("com." + manufacturer + ".IDeviceImpl");
                device = (IDeviceImpl) clazz.newInstance();
                device.init(AppContext.getAppContext());
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        if (device == null) {
            ScanBleLogUtils.e("####ScanBle reConnectScanner 失败，无法创建device");
            return;
        }
        // The log that follows only means connect() was issued; the real result arrives through
        // ConnectStateListener.
        device.connect(bluetoothDevice, new ConnectStateListener(), DeviceUtils.getDeviceId(AppContext.getAppContext()), true);
        ScanBleLogUtils.e("####ScanBle reConnectScanner 重连成功");
    }


    /**
     * An inner class, so its callbacks can call connectScanner on the enclosing instance.
     */
    class ScannerListener implements IScanner.ScannerStateListener {
        @Override
        public void onStart() {
            ScanBleLogUtils.e("####ScanBle ScannerListener onStart");
            ToastUtil.showShort("sdk开始搜索扫描器");
        }

        @Override
        public void onTargetDeviceFound(BluetoothDevice bluetoothDevice, String manufacturer) {
            ScanBleLogUtils.e("####ScanBle ScannerListener onTargetDeviceFound manufacturer = " + manufacturer);
            // Every target found runs connectScanner again, which replaces the shared device with
            // a new instance.
            connectScanner(bluetoothDevice, manufacturer);
        }

        @Override
        public void onError(int errorCode, String msg) {
            ScanBleLogUtils.e("####ScanBle ScannerListener onError errorCode = " + errorCode + " msg = " + msg);
            ToastUtil.showShort(AppContext.getAppContext().getString(R.string.scanble_status_sdk_error, msg));
        }

    }

    /**
     * A fresh listener is passed to each connect() call from connectScanner and reConnectScanner.
     */
    class ConnectStateListener implements IDevice.ConnectListener {
        @Override
        public void onStart() {
        }

        @Override
        public void onConnect(BluetoothDevice device) {
            ScanBleLogUtils.e("####ScanBle ConnectStateListener onConnect");
            if (device != null) {
                String deviceName = "sf";
                if (!StringUtil.isEmpty(device.getName())) {
                    deviceName = device.getName();
                }
                ToastUtil.showShort(AppContext.getAppContext().getString(R.string.scanble_connect_success, deviceName));
                // Status code 3 is posted only when a non-null device is reported.
                LiveDataBus.get("key_scan_bluetooth_status", ScanBluetoothBean.class).postValue(new ScanBluetoothBean(3, null));
            }
            // After a successful connection the scanner is destroyed and dropped, so a new
            // initScanner call is needed before searching again.
            if (scanner != null) {
                scanner.destroy();
                scanner = null;
                ScanBleLogUtils.e("####ScanBle 断开二维码扫描，无法刷新二维码");
            }
        }

        @Override
        public void onDisconnect(BluetoothDevice device) {
            ScanBleLogUtils.e("####ScanBle ConnectStateListener onDisconnect");
            if (device != null) {
                String deviceName = "sf";
                if (!StringUtil.isEmpty(device.getName())) {
                    deviceName = device.getName();
                }
                ToastUtil.showShort(AppContext.getAppContext().getString(R.string.scanble_disconnect_success, deviceName));
            }
        }

        @Override
        public void onError(int errorCode, String msg) {
            ScanBleLogUtils.e("####ScanBle ConnectStateListener onError errorCode = " + errorCode + " msg = " + msg);
            ToastUtil.showShort(AppContext.getAppContext().getString(R.string.scanble_connect_error, msg));
        }
    }

    public IScannerImpl getScanner() {
        return scanner;
    }

    /**
     * Returns the static field, and release() sets that field to null.
     */
    public IDeviceImpl getDevice() {
        return device;
    }

    public void release() {
        if (device != null && device.isConnected()) {
            // Disconnect and release run off the calling thread on the captured instance. The
            // field is cleared here, so getDevice() returns null once release() returns.
            // Nothing is released when the device is not connected.
            final IDeviceImpl oldDevice = device;
            device = null;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    oldDevice.disconnect();
                    oldDevice.release();
                }
            }).start();
        }
        // Runs whether or not a device was connected.
        releaseScanner();
    }

    /**
     * Unlike onConnect, this keeps the reference, so getScanner() still returns the destroyed
     * instance afterwards.
     */
    public void releaseScanner() {
        if (scanner != null) {
            scanner.destroy();
        }
    }

    class IDeviceBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Guards both arguments before any extra is read; a null intent or context is only
            // logged.
            if (intent == null || context == null) {
                ScanBleLogUtils.e("####ScanBle IDeviceBroadCastReceiver,intent is null or content is null");
                Log.e("mmc", "onReceive intent is null or content is null");
            } else {
                String action = intent.getAction();
                if ("sf.action.BLUETOOTH_BATTERY_CHANGE".equals(action)) {
                    // A missing BATTERY_LEVEL extra is posted as 0, with status code 2.
                    int battery = intent.getIntExtra("BATTERY_LEVEL", 0);
                    ScanBleLogUtils.e("####ScanBle 电量:" + battery);
                    LiveDataBus.get("key_scan_bluetooth_status", ScanBluetoothBean.class).postValue(new ScanBluetoothBean(2, battery));
                } else if ("sf.action.BLUETOOTH_CONNECT_STATE_CHANGE".equals(action)) {
                    // A missing CONNECT_STATE extra defaults to 2, so such an intent takes the
                    // case 2 path, toasting and posting code 4.
                    int connectState = intent.getIntExtra("CONNECT_STATE", 2);
                    boolean isReConn = intent.getBooleanExtra("IS_RECONNECT", false);
                    String tag = intent.getStringExtra("tag");
                    String mac = intent.getStringExtra("mac");
                    // Any value other than 1 or 2 reaches default; writing default first does not
                    // change which case matches.
                    switch (connectState) {
                        default:
                            ToastUtil.showShort(R.string.scanble_status_unknow);
                            ScanBleLogUtils.e("####ScanBle 未知连接状态" + connectState);
                            break;
                        case 1:
                            if (device == null) {
                                Log.e("mmc", "设备已连接 device is null");
                            } else {
                                Log.e("mmc", "设备已连接 device is connect = " + device.isConnected());
                            }
                            ScanBleLogUtils.e("####ScanBle 设备已连接广播" + connectState + " tag:" + tag + " isReConn:" + isReConn + " mac:" + mac);
                            // A connect broadcast only triggers reconnection when IS_RECONNECT is
                            // true; otherwise it is just logged.
                            if (isReConn) {
                                reConnectScanner();
                            }
                            break;
                        case 2:
                            boolean activeDisconnect = intent.getBooleanExtra("activeDisconnect", false);
                            // A missing activeDisconnect extra counts as false, so it gets the
                            // retry toast and the disconnect sound.
                            if (activeDisconnect) {
                                ToastUtil.showShort(R.string.scanble_status_disconnect);
                            } else {
                                ToastUtil.showShort(R.string.scanble_status_disconnect_retry);
                                playDisconSound();
                            }
                            if (device == null) {
                                Log.e("mmc", "设备断开连接 device is null");
                            } else {
                                Log.e("mmc", "设备断开连接 device is connect = " + device.isConnected());
                            }
                            ScanBleLogUtils.e("####ScanBle 设备断开连接广播" + connectState + " tag:" + tag + " isReConn:" + isReConn + " mac:" + mac + " has activeDisconnect: " + intent.hasExtra("activeDisconnect") + " activeDisconnect = " + activeDisconnect);
                            // Status code 4 is posted for every case 2 broadcast, whatever the
                            // activeDisconnect value.
                            LiveDataBus.get("key_scan_bluetooth_status", ScanBluetoothBean.class).postValue(new ScanBluetoothBean(4, null));
                            break;
                    }
                }
            }
        }
    }
}
