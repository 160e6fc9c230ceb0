package com.elmelix.unite.comui.utils.sfpay;

/**
 * 字节转十六进制（小写）
 */
public class HexUtil {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    /** 每字节两位；null 时为 "" */
    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(DIGITS[(b >> 4) & 0x0F]).append(DIGITS[b & 0x0F]);
        }
        return sb.toString();
    }
}
