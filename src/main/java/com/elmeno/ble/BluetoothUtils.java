package com.elmeno.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.elmeno.badgeservice.BadgeService;
import com.elmeno.badgeservice.BmpData;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * 工牌配对用到的蓝牙工具：本机地址、随机字符、配对码图、解除配对
 */
public class BluetoothUtils {
    private static final String TAG = "BluetoothUtils";
    private static final String RANDOM_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** 本机蓝牙地址（AA:BB:CC:DD:EE:FF） */
    public static String getMac() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        String address = adapter != null ? adapter.getAddress() : null;
        return address != null ? address : "00:00:00:00:00:00";
    }

    /** length 个随机的数字或大写字母 */
    public static String getStringRandom(int length) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) {
            text.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return text.toString();
    }

    public static BmpData getDMBMP(String content) {
        return encode(content, BarcodeFormat.DATA_MATRIX, 200, 200);
    }

    public static BmpData getCODE128BMP(String content) {
        return encode(content, BarcodeFormat.CODE_128, 600, 160);
    }

    private static BmpData encode(String content, BarcodeFormat format, int width, int height) {
        try {
            return BadgeService.encode(content, format, width, height);
        } catch (WriterException | IllegalArgumentException e) {
            Log.e(TAG, "encode " + format, e);
            return new BmpData(new byte[0], 0, 0);
        }
    }

    /** 解除配对 */
    public static void unpairDevice(BluetoothDevice device) {
        invoke(device, "removeBond");
    }

    /** 解除绑定：进行中的配对先取消，再解除配对 */
    public static void unboundDevice(BluetoothDevice device) {
        if (device.getBondState() == BluetoothDevice.BOND_BONDING) {
            invoke(device, "cancelBondProcess");
        }
        invoke(device, "removeBond");
    }

    private static void invoke(BluetoothDevice device, String method) {
        try {
            device.getClass().getMethod(method).invoke(device);
        } catch (Exception e) {
            Log.e(TAG, method, e);
        }
    }

    /**
     * 十六进制串去掉开头 head 个字符和末尾 tail 个字符（报文头和校验尾）；串为空或不够长时返回null
     */
    public static String subHexString(String hex, int head, int tail) {
        if (hex == null || hex.length() <= head + tail) {
            return null;
        }
        return hex.substring(head, hex.length() - tail);
    }

    /** 十六进制串转字节，空白被忽略；为空或非法时返回null */
    public static byte[] hexStringToBytes(String hex) {
        if (hex == null) {
            return null;
        }
        hex = hex.replace(" ", "");
        if (hex.isEmpty() || hex.length() % 2 != 0) {
            return null;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                return null;
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }

    /** 字节转大写十六进制串；null返回null */
    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(Character.toUpperCase(Character.forDigit((b >> 4) & 0x0F, 16)));
            hex.append(Character.toUpperCase(Character.forDigit(b & 0x0F, 16)));
        }
        return hex.toString();
    }

    /** 十六进制串按ASCII还原成文本；非法时返回null */
    public static String fromHexString(String hex) {
        byte[] bytes = hexStringToBytes(hex);
        return bytes == null ? null : new String(bytes, StandardCharsets.US_ASCII);
    }
}
