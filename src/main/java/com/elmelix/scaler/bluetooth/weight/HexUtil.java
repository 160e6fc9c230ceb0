package com.elmelix.scaler.bluetooth.weight;

/**
 * Hex helper of the scale scan records.
 */
public class HexUtil {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /** The bytes as uppercase hexadecimal, two digits a byte; "" for null. */
    public static String encodeHexStr(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }
}
