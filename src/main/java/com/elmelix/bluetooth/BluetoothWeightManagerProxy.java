/*
 * Routes scan, connect and disconnect requests for Bluetooth scales down one of two paths, chosen
 * by device type. Types 1 and 4 use ScalerSDK (low energy), and every other type uses
 * TableTopWeightScaler (classic). Each scanning path holds at most one instance, in scalerSDK or
 * tableTopWeightScaler, and each call replaces it. Connections hold one instance per MAC address,
 * in two maps. Scan results, weights and states all reach the shared weightDeviceListenerList,
 * which is passed to each scaler's callback object. The single instance comes from getInstance.
 */
package com.elmelix.bluetooth;

import com.elmelix.base.AppContext;
import com.elmelix.bluetooth.weight.GetBLEScaleDeviceImpl;
import com.elmelix.bluetooth.weight.GetTableTopScalerDeviceImpl;
import com.elmelix.bluetooth.weight.WeightDeviceListener;
import com.elmelix.printer.bluetooth.BluetoothLog;
import com.elmelix.scaler.bluetooth.WeightBean;
import com.elmelix.scaler.bluetooth.portable.IBleDeviceListener;
import com.elmelix.scaler.bluetooth.portable.ScalerSDK;
import com.elmelix.scaler.bluetooth.tabletop.TableTopWeightScaler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 蓝牙秤类
 */
public class BluetoothWeightManagerProxy {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private volatile static BluetoothWeightManagerProxy instance;
    private ScalerSDK scalerSDK; // 便携式蓝牙秤
    private TableTopWeightScaler tableTopWeightScaler; //台式称
    /**
     * Devices reported by the current classic discovery; it is set in onGetBluetoothDevices and
     * read and emptied in discoveryFinished.
     */
    private List<WeightBean> scaleDevices;

    /**
     * Final because the same list object is handed to every callback implementation, so listeners
     * added later still receive events from scalers created earlier.
     */
    private final List<WeightDeviceListener> weightDeviceListenerList = new ArrayList<>();

    /**
     * One ScalerSDK per connected portable scale, keyed by MAC, so disconnect(address, type) can
     * find the instance to stop.
     */
    private Map<String, ScalerSDK> weightPortableScaleMap = new HashMap<>();

    private Map<String, TableTopWeightScaler> weightTableScaleMap = new HashMap<>();

    private BluetoothWeightManagerProxy() {

    }

    /**
     * Types 1 and 4 take the low-energy path; any other value, including unknown ones, takes the
     * classic path.
     */
    public void scanLeDevice(boolean enable, int deviceType) {
        if (deviceType == 1
                || deviceType == 4)//"便携式电子秤"
        {
            scanBleBluetooth(enable);
        } else {
            scanClassicBluetooth(enable);
        }
    }

    /**
     * Any running scan is stopped and dropped first, so two scans never overlap; with enable false
     * the method only stops. The scan instance gets a null MAC, whereas connect passes the
     * address.
     */
    private void scanBleBluetooth(boolean enable) {
        BluetoothLog.d("[低功耗-开启或停止扫描][scanPortableWeigh enable= " + enable + ", scalerSDK = " + scalerSDK);
        if (scalerSDK != null) {
            scalerSDK.stopScan();
            scalerSDK = null;
        }
        if (enable) {
            scalerSDK = new ScalerSDK(AppContext.getAppContext(), null, new GetBLEScaleDeviceImpl(weightDeviceListenerList));
            scalerSDK.startScan();
        }
    }

    /**
     * Same stop-then-restart pattern as the low-energy scan, using TableTopWeightScaler discovery.
     */
    private void scanClassicBluetooth(boolean enable) {
        BluetoothLog.d("[经典-开启或停止扫描][scanPortableWeigh enable= " + enable + ", tableTopWeightScaler = " + tableTopWeightScaler);
        if (tableTopWeightScaler != null) {
            tableTopWeightScaler.stopBTDiscovery();
            tableTopWeightScaler = null;
        }
        if (enable) {
            tableTopWeightScaler = new TableTopWeightScaler(AppContext.getAppContext(), null, new IBleDeviceListener() {
                @Override
                public void onGetBluetoothDevices(List<WeightBean> scalerDevices) {
                    // Keeps the list reference that was delivered, without copying it.
                    scaleDevices = scalerDevices;
                }

                @Override
                public void onBluetoothData(WeightBean weight) {
                    BluetoothLog.d("[桌面式蓝牙秤 蓝牙秤状态][onBluetoothState][weightBean=%d]", weight);
                    for (WeightDeviceListener listener : weightDeviceListenerList) {
                        listener.onGetDeskWeight(weight);
                    }

                }

                @Override
                public void onBluetoothState(WeightBean weight, int setState) {
                    BluetoothLog.d("[桌面式蓝牙秤 蓝牙秤状态][onBluetoothState][state=%d]", setState);
                    for (WeightDeviceListener listener : weightDeviceListenerList) {
                        listener.onBluetoothState(weight, setState);
                    }
                }

                @Override
                public void discoveryFinished() {
                    for (WeightDeviceListener listener : weightDeviceListenerList) {
                        // With no devices found, each listener receives an empty list rather than
                        // null.
                        if (scaleDevices == null || scaleDevices.isEmpty()) {
                            BluetoothLog.d("[桌面式蓝牙秤][discoveryFinished][scaleDevices is empty]");
                            listener.onGetDeskBluetoothDevices(new ArrayList<>());
                        } else {
                            BluetoothLog.d("[DeskWeightManager][discoveryFinished]");
                            // Each listener gets its own copy; the shared list is cleared only
                            // after every listener has received the devices.
                            List<WeightBean> list = new ArrayList<>(scaleDevices);
                            listener.onGetDeskBluetoothDevices(list);
                        }
                    }
                    // Resets the device list for the next discovery; scaleDevices itself stays
                    // non-null.
                    if (scaleDevices != null) {
                        scaleDevices.clear();
                    }
                }
            });
            tableTopWeightScaler.startBTDiscovery();
        }
    }

    /**
     * 连接蓝牙设备
     */
    public void connect(String address, int deviceType) {
        // Uses the same type rule as scanLeDevice, so a device must be connected with the type it
        // was scanned under.
        if (1 == deviceType || 4 == deviceType) {
            startPortableWeigh(address);
        } else {
            startTableWeigh(address);
        }
    }

    /**
     * 断开蓝牙设备
     */
    public void disConnect(String address, int deviceType) {
        if (1 == deviceType || 4 == deviceType) {
            stopPortableWeigh(address);
        } else {
            stopTableWeigh(address);
        }
    }

    public void disConnect(int deviceType) {
        if (1 == deviceType || 4 == deviceType) {
            stopPortableWeigh();
        } else {
            stopTableWeigh();
        }
    }

    /**
     * 开始连接设备开始秤重，此方法适用于便携式蓝牙秤（低功耗）
     */
    private void startPortableWeigh(String mac) {
        BluetoothLog.d("[便携式秤-开始称重][startPortableWeigh mac= " + mac);
        // Connecting the same MAC twice stops the old session before starting a new one, so the
        // map holds at most one session per address.
        if (weightPortableScaleMap.containsKey(mac)) {
            BluetoothLog.d("[便携式秤-开始称重][startPortableWeigh containsKey and remove!");
            weightPortableScaleMap.get(mac).stopWeigh();
            weightPortableScaleMap.remove(mac);
        }
        ScalerSDK portableScal = new ScalerSDK(AppContext.getAppContext(), mac, new GetBLEScaleDeviceImpl(weightDeviceListenerList));
        portableScal.startWeigh();
        weightPortableScaleMap.put(mac, portableScal);
    }

    /**
     * 停止连接设备开始秤重，此方法适用于便携式蓝牙秤（低功耗）
     */
    private void stopPortableWeigh(String mac) {
        BluetoothLog.d("[便携式秤-停止称重][stopPortableWeigh mac = " + mac);
        // An address that is not in the map is ignored.
        if (weightPortableScaleMap.containsKey(mac)) {
            BluetoothLog.d("[便携式秤-停止称重][startPortableWeigh containsKey and remove!");
            weightPortableScaleMap.get(mac).stopWeigh();
            weightPortableScaleMap.remove(mac);
        }
    }

    /**
     * This no-address variant acts on the scan instance in scalerSDK, not on the connection map;
     * entries in weightPortableScaleMap are left running.
     */
    private void stopPortableWeigh() {
        BluetoothLog.d("[便携式秤-停止称重][stopPortableWeigh]");
        if (scalerSDK != null) {
            scalerSDK.stopWeigh();
            scalerSDK = null;
        }
    }

    /**
     * 开始连接设备开始秤重
     */
    private void startTableWeigh(String mac) {
        BluetoothLog.d("[台秤/卷尺-开始称重][startTableWeigh mac= " + mac);
        if (weightTableScaleMap.containsKey(mac)) {
            BluetoothLog.d("[台秤/卷尺-开始称重][startTableWeigh containsKey and remove!");
            weightTableScaleMap.get(mac).stopBTScalerWeight();
            weightTableScaleMap.remove(mac);
        }
        TableTopWeightScaler tableTopWeightScale = new TableTopWeightScaler(AppContext.getAppContext(), mac, new GetTableTopScalerDeviceImpl(weightDeviceListenerList));
        BluetoothLog.d("[台秤/卷尺-开始称重][startTableWeigh mac= " + mac + ", tableTopWeightScaler: " + tableTopWeightScale);
        tableTopWeightScale.startBTScalerWeight();
        weightTableScaleMap.put(mac, tableTopWeightScale);
    }

    /**
     * 停止台秤/卷尺称重
     */
    private void stopTableWeigh(String mac) {
        BluetoothLog.d("[便携式秤-停止称重][stopTableWeigh mac = " + mac);
        if (weightTableScaleMap.containsKey(mac)) {
            TableTopWeightScaler scale = weightTableScaleMap.get(mac);
            BluetoothLog.d("[便携式秤-停止称重][stopTableWeigh containsKey and remove!: " + scale);
            // Guards against a null value stored under the key, while still removing the key.
            if (scale != null)
                scale.stopBTScalerWeight();
            weightTableScaleMap.remove(mac);
        }
    }

    /**
     * Like the portable variant, this works on the discovery instance in tableTopWeightScaler and
     * leaves weightTableScaleMap untouched.
     */
    private void stopTableWeigh() {
        BluetoothLog.d("[便携式秤-停止称重][stopTableWeigh]");
        if (tableTopWeightScaler != null) {
            tableTopWeightScaler.stopBTScalerWeight();
            tableTopWeightScaler = null;
        }
    }

    public static BluetoothWeightManagerProxy getInstance() {
        if (instance == null) {
            synchronized (BluetoothWeightManagerProxy.class) {
                if (instance == null) {
                    instance = new BluetoothWeightManagerProxy();
                }
            }
        }
        return instance;
    }

    /**
     * Duplicates are not checked, so a listener added twice receives every event twice.
     */
    public void addWeightDeviceListener(WeightDeviceListener listener) {
        weightDeviceListenerList.add(listener);
    }

    /**
     * Removes every registered listener at once, not a single one.
     */
    public void removeWeightDeviceListener() {
        weightDeviceListenerList.clear();
    }
}
