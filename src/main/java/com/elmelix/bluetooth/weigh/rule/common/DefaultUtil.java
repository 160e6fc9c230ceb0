package com.elmelix.bluetooth.weigh.rule.common;

/**
 * Hex helpers of the default scale protocol.
 */
public class DefaultUtil {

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

    /**
     * The bits of a hexadecimal byte ("1A"), lowest bit first: element i is bit i (0 or 1), eight
     * elements.
     */
    public static int[] hexStrToIntArray(String hex) {
        int value = Integer.parseInt(hex, 16);
        int[] bits = new int[8];
        for (int i = 0; i < 8; i++) {
            bits[i] = (value >> i) & 1;
        }
        return bits;
    }
}
