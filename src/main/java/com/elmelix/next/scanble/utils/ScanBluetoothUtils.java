/*
 * Static helpers around the default Bluetooth adapter for a scanning badge: they check whether an
 * adapter exists and is switched on, turn a stored MAC address into a remote device, and ask the
 * hidden isConnected method through reflection whether that device is linked. initScanBluetooth
 * and getConnStatus both read the badge address saved in shared preferences under
 * BLUETOOTH_SCAN_CARD_ADDR and go through isConnectByMac before touching ScanBluetoothManager.
 * Auto-reconnect is gated by two remote config entries: an on/off flag and a list of allowed
 * device models. A separate helper gathers missing location and Bluetooth permissions into one
 * runtime request.
 */
package com.elmelix.next.scanble.utils;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.BLUETOOTH;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.elmeno.IDeviceImpl;
import com.elmelix.base.AppContext;
import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.next.scanble.ScanBluetoothManager;
import com.elmelix.next.scanble.log.ScanBleLogUtils;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comuser.utils.OPSConfigUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ScanBluetoothUtils {
    public static final String TAG = "ScanBluetoothUtils";

    /**
     * 当前手机是否支持蓝牙
     */
    public static boolean isSupportBluetooth() {
        // getDefaultAdapter returns null on hardware without Bluetooth, and that is the only thing
        // checked here; whether Bluetooth is switched on is left to isBluetoothEnable.
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        if (defaultAdapter == null) {
            return false;
        }
        return true;
    }

    /**
     * isBluetoothEnable 蓝牙是否开启(用户是否允许使用蓝牙)
     **/
    public static boolean isBluetoothEnable() {
        // The null check comes first so that isEnabled is never called on a missing adapter.
        if (BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            return true;
        }
        return false;
    }

    public static BluetoothDevice getBleDevice(String mac) {
        ScanBleLogUtils.e("####ScanBleScan ScanBluetoothUtils 历史已保存 mac = " + mac);
        // Passing the support check also means the adapter fetched below is non-null, so btAdapter
        // needs no check of its own. A null or empty mac returns null before any adapter call is
        // made.
        if (!isSupportBluetooth() || StringUtil.isEmpty(mac)) {
            return null;
        }
        try {
            BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
            // getRemoteDevice throws IllegalArgumentException for an address that is not a valid
            // hardware address; that exception is caught below and turned into a null result. A
            // well-formed address gives a device object even if it was never paired.
            BluetoothDevice remoteDevice = btAdapter.getRemoteDevice(mac);
            Log.e("####ScanBleScan", "ScanBluetoothUtils bound status = " + remoteDevice.getBondState());
            Log.e("####ScanBleScan", "ScanBluetoothUtils bound name = " + remoteDevice.getName());
            Log.e("####ScanBleScan", "ScanBluetoothUtils bound address = " + remoteDevice.getAddress());
            Log.e("####ScanBleScan", "ScanBluetoothUtils bound type = " + remoteDevice.getType());
            return remoteDevice;
        } catch (IllegalArgumentException e) {
            ScanBleLogUtils.e("####ScanBleScan ScanBluetoothUtils getBleDevice error = " + e.getMessage());
        }
        return null;
    }

    /**
     * 是否已连接
     */
    public static boolean isConnectByMac(String mac) {
        BluetoothDevice device = getBleDevice(mac);
        if (device == null) {
            return false;
        }
        try {
            // isConnected is not a public BluetoothDevice method, so it is looked up by reflection
            // and made accessible. Any reflection failure is printed and falls through to false,
            // so callers cannot tell "not connected" from "could not ask".
            Method m = BluetoothDevice.class.getDeclaredMethod("isConnected");
            m.setAccessible(true);
            boolean isConnected = (boolean) m.invoke(device);
            ScanBleLogUtils.e("####ScanBleScan BluetoothUtils bound isConnected = " + isConnected);
            return isConnected;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Runs the remote config gate first, so neither the preference nor the Bluetooth stack is read
     * when the feature is off. ScanBluetoothManager is asked to reconnect only if the system
     * already reports the saved badge as linked.
     */
    public static void initScanBluetooth() {
        ScanBleLogUtils.d("####ScanBle 示例小哥启动尝试重连历史最近已连接工牌");
        if (!getScanBluetoothSwitch()) {
            ScanBleLogUtils.d("####ScanBle OPS 配置未开启，自动连接失败");
            return;
        }
        String scanMac = SharePreferencesUtil.getString(AppContext.getAppContext(), "BLUETOOTH_SCAN_CARD_ADDR");
        boolean connectByMac = isConnectByMac(scanMac);
        if (connectByMac) {
            ScanBluetoothManager.getInstance().reConnectScanner();
        } else {
            ScanBleLogUtils.d("####ScanBle 示例小哥启动尝试重连失败");
        }
    }

    /**
     * Returns true only when two layers agree: the system link to the saved badge address is up,
     * and the manager's device object exists and reports its SDK session as connected. A missing
     * saved address gives false through isConnectByMac.
     */
    public static boolean getConnStatus() {
        String scanMac = SharePreferencesUtil.getString(AppContext.getAppContext(), "BLUETOOTH_SCAN_CARD_ADDR");
        boolean connectByMac = isConnectByMac(scanMac);
        if (connectByMac) {
            IDeviceImpl device = ScanBluetoothManager.getInstance().getDevice();
            if (device != null) {
                return device.isSDKConnected();
            }
        }
        return false;
    }

    /**
     * All missing permissions are asked for together in one request with request code 1. The
     * same request is made whether or not a rationale should be shown.
     */
    public static void requestPermission(Activity context) {
        Log.i(TAG, "requestPermission");
        List<String> missing = new ArrayList<>();
        // Each of the three permissions is checked on its own, so only those still denied end up
        // in the request, in the order of these three blocks.
        if (ContextCompat.checkSelfPermission(context, ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.i(TAG, "checkSelfPermission");
            if (ActivityCompat.shouldShowRequestPermissionRationale(context, ACCESS_COARSE_LOCATION)) {
                Log.i(TAG, "shouldShowRequestPermissionRationale");
                // 申请授权
                missing.add(ACCESS_COARSE_LOCATION);
            } else {
                Log.i(TAG, "requestPermissions");
                missing.add(ACCESS_COARSE_LOCATION);
            }
        }
        if (ContextCompat.checkSelfPermission(context, BLUETOOTH) != PackageManager.PERMISSION_GRANTED) {
            Log.i(TAG, "checkSelfPermission");
            if (ActivityCompat.shouldShowRequestPermissionRationale(context, BLUETOOTH)) {
                Log.i(TAG, "shouldShowRequestPermissionRationale");
                // 申请授权
                missing.add(BLUETOOTH);
            } else {
                Log.i(TAG, "requestPermissions");
                missing.add(BLUETOOTH);
            }
        }
        if (ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.i(TAG, "ACCESS_FINE_LOCATION checkSelfPermission");
            if (ActivityCompat.shouldShowRequestPermissionRationale(context, ACCESS_FINE_LOCATION)) {
                Log.i(TAG, "shouldShowRequestPermissionRationale");
                // 申请授权
                missing.add(ACCESS_FINE_LOCATION);
            } else {
                Log.i(TAG, "requestPermissions");
                missing.add(ACCESS_FINE_LOCATION);
            }
        }
        // When all three are already granted, no request is made and the activity gets no
        // permission result for code 1.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(context, missing.toArray(new String[0]), 1);
        }
    }

    /**
     * Both config entries must pass. The model list is queried only after the on/off flag is found
     * set, and each failure logs which of the two blocked it.
     */
    public static boolean getScanBluetoothSwitch() {
        boolean scanBluetoothOps = getScanBluetoothOps();
        if (!scanBluetoothOps) {
            ScanBleLogUtils.d("####ScanBle OPS 开关未开启");
            return false;
        }
        boolean scanBluetoothDeviceOps = getScanBluetoothDeviceOps();
        if (!scanBluetoothDeviceOps) {
            ScanBleLogUtils.d("####ScanBle OPS 机型未匹配");
            return false;
        }
        return true;
    }

    /**
     * 智能工牌无线登陆开关
     */
    private static boolean getScanBluetoothOps() {
        //智能工牌无线登陆开关
        DispositionMsgDto dispositionMsgDto = OPSConfigUtils.queryOpsValueForAppAndKeySync("smartBadge");
        // A missing entry, and any content other than exactly "1" (such as "true" or " 1"), both
        // turn the feature off.
        if (dispositionMsgDto == null) {
            return false;
        }
        if (!"1".equals(dispositionMsgDto.dispositionContent)) {
            return false;
        }
        return true;
    }

    /**
     * 智能工牌机型匹配
     */
    private static boolean getScanBluetoothDeviceOps() {
        DispositionMsgDto dispositionMsgDto = OPSConfigUtils.queryOpsValueForAppAndKeySync("smartBadgeDevice");
        if (dispositionMsgDto == null) {
            return false;
        }
        String dispositionContent = dispositionMsgDto.dispositionContent;
        if (StringUtil.isEmpty(dispositionContent)) {
            return false;
        }
        // The regex [|] matches a literal pipe, so the content is read as a pipe-separated list of
        // allowed device entries.
        String[] deviceArray = dispositionContent.split("[|]");
        if (deviceArray == null || deviceArray.length < 1) {
            return false;
        }
        // The local named MODEL holds Build.MANUFACTURER and the one named MANUFACTURER holds
        // Build.MODEL; the log line and the match below use them with exactly those values.
        String MODEL = Build.MANUFACTURER;
        String MANUFACTURER = Build.MODEL;
        ScanBleLogUtils.d("####ScanBle 当前设备机型 MANU = " + MODEL + "  + MODEL = " + MANUFACTURER);
        if (StringUtil.isEmpty(MODEL)) {
            return false;
        }
        for (String device : deviceArray) {
            // An entry matches when it contains the manufacturer ignoring case and the model with
            // exact case. Example: with content "ACME A1|ACME B2", manufacturer "acme" and model
            // "B2", "ACME A1" has ACME but not B2, while "ACME B2" has both, so the method returns
            // true.
            if (!StringUtil.isEmpty(device) && device.toUpperCase().contains(MODEL.toUpperCase()) && device.contains(MANUFACTURER)) {
                return true;
            }
        }
        return false;
    }

}
