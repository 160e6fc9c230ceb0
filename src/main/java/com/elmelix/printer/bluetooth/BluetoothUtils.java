/*
 * Static helpers that classify Bluetooth devices and printers and translate printer status into
 * codes and messages. A printer's series comes from its device name. A name with a known prefix is
 * used as given; otherwise the name is looked up by MAC address, and the series is the first
 * matching prefix, or UNKNOWN if none matches. Device type is read from the Bluetooth class of
 * device. filterState decodes the printer's status bits into OnBluetoothServiceListener codes, and
 * getSpPrinterTips turns those codes into user-facing text.
 */
package com.elmelix.printer.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.util.Log;

import java.lang.reflect.Method;

public class BluetoothUtils {
    private static final String TAG=BluetoothUtils.class.getSimpleName();

    private BluetoothUtils() {
    }

    public static BluetoothDeviceType getCodType(BluetoothDevice device) {
        BluetoothDeviceType type = BluetoothDeviceType.UNKOWN;

        BluetoothClass btc = device.getBluetoothClass();
        if (btc == null) {
            return type;
        }
        // Division by 256 keeps the bits above the low eight, and the remainder keeps the low
        // eight. For example, 1664 gives 1664 / 256 = 6 and 1664 % 256 = 128, which is classified
        // as PRINTER.
        int cod = btc.getDeviceClass();
        int codMaj = cod / 256; // Major Device Class
        int codMin = cod % 256; // Minor Device Class

        // The printer case needs both values, so a major value of 6 with any other minor value
        // falls through to UNKOWN.
        if (codMaj == 6 && codMin == 128) {
            type = BluetoothDeviceType.PRINTER;
        } else if (codMaj == 1) {
            type = BluetoothDeviceType.COMPUTER;
        } else if (codMaj == 2) {
            type = BluetoothDeviceType.PHONE;
        } else if (codMaj == 4) {
            type = BluetoothDeviceType.AUDIO;
        } else {
            type = BluetoothDeviceType.UNKOWN;
        }
        Log.d("getCodType","type:" + type);
        return type;
    }

    /**
     * Names with a known prefix skip the adapter lookup. A null or empty name, or one without
     * these prefixes, is resolved from the MAC address.
     */
    public static String getDeviceName(String macAddr, String defaultDeviceName) {
        // 已知打印机名称前缀直接使用，否则按地址查询设备名称
        if (!StringUtil.isEmpty(defaultDeviceName) && (defaultDeviceName.startsWith("SP20")
                || defaultDeviceName.startsWith("SP12")
                || defaultDeviceName.startsWith("106SPBU")
                || defaultDeviceName.startsWith("SNBC")
                || defaultDeviceName.startsWith("HD100")
                || defaultDeviceName.startsWith("BTP")
                || defaultDeviceName.startsWith("EXP")
                || defaultDeviceName.startsWith("HM")
                || defaultDeviceName.startsWith("XT")
                || defaultDeviceName.startsWith("JLP")
                || defaultDeviceName.startsWith("QR")
                || defaultDeviceName.startsWith("HP3")
                || defaultDeviceName.startsWith("SFH")
                || defaultDeviceName.startsWith("SFD"))) {
            return defaultDeviceName;
        } else {
            return getDeviceName(macAddr);
        }
    }

    /**
     * Returns an empty string when there is no adapter or the lookup throws, for instance on a
     * malformed address, which getRemoteDevice rejects with an exception. The device's own getName
     * can still return null.
     */
    private static String getDeviceName(String address) {
        String deviceName = "";
        try {
            BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mAdapter != null) {
                BluetoothDevice mBluetoothDevice = mAdapter.getRemoteDevice(address);
                if (mBluetoothDevice != null) {
                    deviceName = mBluetoothDevice.getName();
                }
            }
        } catch (Exception e) {
            BluetoothLog.e(TAG, "getDeviceName: %s", e);
        }
        return deviceName;
    }

    public static boolean isSupportBluetooth() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    public static String getPrinterSeries() {
        return getPrinterSeries(PrinterIni.getDefaultPrinterAddr(), PrinterIni.getDefaultPrinterName());
    }

    public static String getPrinterSeries(String printerAddr, String printerName) {
        // An empty address returns UNKNOWN without any lookup, and a name that matches none of the
        // prefixes also stays UNKNOWN. For example, a stored name SP12-abc yields SP12 directly
        // from the name.
        String printerSeries = "UNKNOWN";
        if (StringUtil.isEmpty(printerAddr)) {
            return printerSeries;
        }
        String deviceName = getDeviceName(printerAddr, printerName);
        // The null check covers getName returning null from the address lookup.
        if (deviceName != null && !StringUtil.isEmpty(deviceName)) {
            if (deviceName.startsWith("SP12")) {
                printerSeries = "SP12";
            } else if (deviceName.startsWith("SP20")) {
                printerSeries = "SP20";
            } else if (deviceName.startsWith("106SPBU")) {
                printerSeries = "106SPBU";
            } else if (deviceName.startsWith("SNBC")) {
                printerSeries = "SNBC";
            } else if (deviceName.startsWith("HD100")) {
                printerSeries = "HD100";
            } else if (deviceName.startsWith("BTP")) {
                printerSeries = "BTP";
            } else if (deviceName.startsWith("EXP")) {
                printerSeries = "EXP";
            } else if (deviceName.startsWith("JLP")) {
                printerSeries = "JLP";
            } else if (deviceName.startsWith("HM")) {
                printerSeries = "HM";
            } else if (deviceName.startsWith("XT")) {
                printerSeries = "XT";
            } else if (deviceName.startsWith("QR")) {
                printerSeries = "QR";
            } else if (deviceName.startsWith("HP3")) {
                printerSeries = "HP3";
            } else if (deviceName.startsWith("SFH")) {
                printerSeries = "SFH";
            } else if (deviceName.startsWith("SFD")) {
                printerSeries = "SFD";
            }
        }
        return printerSeries;
    }

    public static boolean deviceIsPrinter(BluetoothDevice device) {
        BluetoothClass btc = device.getBluetoothClass();
        if (btc == null) {
            return false;
        }
        int cod = btc.getDeviceClass();
        int codMaj = cod / 256; // Major Device Class
        int codMin = cod % 256; // Minor Device Class
        // Uses the same split as getCodType but returns only whether the pair matches the printer
        // case.
        if (codMaj == 6 && codMin == 128) {
            return true;
        }
        return false;
    }

    public static boolean isValidDevice(BluetoothDevice device) {
        // Both tests must pass: the class-of-device printer check and a name containing one of the
        // valid prefixes.
        return (deviceIsPrinter(device) && matches(device));
    }

    /**
     * 筛选打印机
     */
    private static boolean matches(BluetoothDevice device) {
        String deviceName = device.getName();
        if (deviceName == null) {
            return false;
        }

        // Uses contains rather than startsWith, so a prefix anywhere in the name counts. A device
        // with no name is never valid.
        for (String str : BluetoothConstant.VALID_PRINT_DEVICE_NAMES_PREFIX) {
            if (deviceName.contains(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置搜索属性
     */
    public static void setScanMode(BluetoothAdapter mBluetoothAdapter, int mode) {
        // A null adapter is ignored. Any reflection failure is logged and not rethrown.
        if (mBluetoothAdapter == null){
            return;
        }
        try {
            Class aClass = mBluetoothAdapter.getClass();
            Method setScanMode = aClass.getDeclaredMethod("setScanMode", int.class);
            setScanMode.invoke(mBluetoothAdapter, mode);
        } catch (Exception e) {
            BluetoothLog.e(TAG, "setScanMode: %s", e);
        }
    }

    /**
     * 解析二进制
     */
    public static int filterState(String binaryValue, String packType) {
        // The result stays -1 when no status bit is set and the pack type matches.
        int resultCode = -1;
        StringBuilder stringBuffer = new StringBuilder();
        // Reversing puts the last character of binaryValue at index 0, and right-padding with 0
        // brings short inputs to 8 characters. For example, 101 becomes 10100000, so buf[0] is 1
        // and the result is WAREHOUSE_NO_PAPER.
        stringBuffer.append(binaryValue);
        //字符逆序
        stringBuffer.reverse();
        //二进制反馈消息码固定由8位组成，不够的补0
        while (stringBuffer.length() < 8) {
            stringBuffer.append("0");
        }
        char[] buf = stringBuffer.toString().toCharArray();
        Log.d(TAG, "buf0:" + buf[0] + " buf1:" + buf[1] + " buf2:" + buf[2] + " buf3:" + buf[3]);
        // The checks run in a fixed priority: no paper, open cover, overheating, low battery, then
        // printing. Only the first set bit is reported.
        if (buf[0] == '1') {
            //缺纸
            resultCode = OnBluetoothServiceListener.WAREHOUSE_NO_PAPER;
        } else if (buf[1] == '1') {
            //纸仓开盖
            resultCode = OnBluetoothServiceListener.WAREHOUSE_NOT_CLOSED;
        } else if (buf[2] == '1') {
            //机芯过热
            resultCode = OnBluetoothServiceListener.MOVEMENT_IS_OVERHEATING;
        } else if (buf[3] == '1') {
            //低电压
            resultCode = OnBluetoothServiceListener.LOW_BATTERY;
        } else if (buf[4] == '1') {
            //处于打印状态
            resultCode = OnBluetoothServiceListener.IN_PRINT_STATE;
        } else {
            // With bits 0 to 4 all clear, the characters from index 5 on are compared with
            // packType. For example, 1100000 reverses and pads to 00000110, so 110 is compared,
            // and any difference gives PAPER_TYPE_OF_INVOICES_IS_ERROR.
            String packTypeStr = stringBuffer.toString().substring(5);
            if (!packTypeStr.equals(packType)) {
                resultCode = OnBluetoothServiceListener.PAPER_TYPE_OF_INVOICES_IS_ERROR;
            }
        }
        return resultCode;
    }

    /**
     * 获取连接两次间隔时间
     */
    public static Long getTwiceIntervalMS(String deviceName) {
        // The default is 4000 ms. Names starting with SP12 get 7000 ms, and names starting with
        // SNBC or 106SPBU get 700 ms. A null or empty name keeps the default.
        Long intervalMS = 4000L;
        if (!StringUtil.isEmpty(deviceName)) {
            if (deviceName.startsWith("SP12")) {
                intervalMS = 7000L;
            } else if (deviceName.startsWith("SNBC") || deviceName.startsWith("106SPBU")) {
                intervalMS = 700L;
            }
        }
        return intervalMS;
    }

    public static String getSpPrinterTips(int spStateCode) {
        String stateTips = "";
        // Codes without a case, such as STATE_CONNECTED, return an empty string. The three tips
        // backed by resources read the context from BluetoothManager, so they need its init to
        // have run.
        switch (spStateCode) {
            case OnBluetoothServiceListener.STATE_UNABLE_SUPPORT_BT:
                stateTips = "不支持蓝牙操作";
                break;
            case OnBluetoothServiceListener.STATE_START_FAIL:
                stateTips = "启动蓝牙功能失败";
                break;
            case OnBluetoothServiceListener.STATE_OPEN_FAIL:
                stateTips = "打开蓝牙端口失败";
                break;
            case OnBluetoothServiceListener.STATE_SUCCESS:
                stateTips = BluetoothManager.getInstance().getContext().getResources().getString(R.string.print_complete);
                break;
            case OnBluetoothServiceListener.STATE_WRITE_FAIL:
                stateTips = "发送指令异常";
                break;
            case OnBluetoothServiceListener.INVALID_BLUETOOTH_ADDRESS:
                stateTips = "无效蓝牙地址";
                break;
            case OnBluetoothServiceListener.CREATE_CONNECT_FAIL:
                stateTips = "建立连接失败";
                break;
            case OnBluetoothServiceListener.GET_OUTPUTSTREAM_EXCEPTION:
                stateTips = "获取写操作异常";
                break;
            case OnBluetoothServiceListener.GET_INPUTSTREAM_EXCEPTION:
                stateTips = "获取读操作异常";
                break;
            case OnBluetoothServiceListener.PRINTER_IS_NOT_START:
                stateTips = BluetoothManager.getInstance().getContext().getResources().getString(R.string.tip_reconnect_bluetooth);
                break;
            case OnBluetoothServiceListener.UNKNOWN_EXCEPTION:
                stateTips = "未知异常";
                break;
            case OnBluetoothServiceListener.LOW_BATTERY:
                stateTips = BluetoothManager.getInstance().getContext().getString(R.string.tip_low_battery_title);
                break;
            case OnBluetoothServiceListener.WAREHOUSE_NO_PAPER:
                stateTips = "纸仓缺纸";
                break;
            case OnBluetoothServiceListener.WAREHOUSE_NOT_CLOSED:
                stateTips = "纸仓开盖";
                break;
            case OnBluetoothServiceListener.MOVEMENT_IS_OVERHEATING:
                stateTips = "打印机机芯过热";
                break;
            case OnBluetoothServiceListener.IN_PRINT_STATE:
                stateTips = "已处于打印状态，请稍后再试";
                break;
            case OnBluetoothServiceListener.PAPER_TYPE_OF_INVOICES_IS_ERROR:
                stateTips = "纸仓库类型不匹配,请切换纸仓";
                break;
        }
        return stateTips;
    }

}
