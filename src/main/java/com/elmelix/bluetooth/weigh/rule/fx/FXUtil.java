/*
 * Static helpers for the FX frame format. bytesToAnalysis finds the first 12-byte frame starting
 * 0xFA 0xFB and checks its trailing byte against sum8xor. arrayToFloat decodes the little-endian
 * floats inside a frame.
 */
package com.elmelix.bluetooth.weigh.rule.fx;

public class FXUtil {
    public static boolean bytesToAnalysis(byte[] bytes) {
        final byte[] anChars = new byte[12];
        if (bytes.length == 0)
            return false;

        for (int i = 0; i < bytes.length; i++) {
            if (bytes[i] == (byte) 0xFA && bytes.length - i >= 12 && bytes[i + 1] == (byte) 0xFB) {
                System.arraycopy(bytes, i, anChars, 0, 12);
                break;
            }
            if (i == bytes.length - 1) {
                return false;
            }
        }

        byte xor8 = anChars[11];
        int sum8 = FXUtil.sum8xor(anChars, 11);
        if (sum8 != xor8)
            return false;

        return true;
    }

    /**
     * Sums the first len bytes as unsigned values and inverts the low byte, so a sum of 0x1F5
     * gives 0x0A.
     */
    public static byte sum8xor(byte[] data, int len) {
        int fcs = 0;
        int sc = 0;
        for (int i = 0; i < len; i++) {
            sc = (data[i]) & 0xFF;
            fcs += sc;
        }

        return (byte) (fcs ^ 0xff);
    }

    public static float arrayToFloat(byte[] data, int pos) {
        long accum = 0;
        long value = (long) data[pos] & 0xFF;
        // Bytes 00 00 80 3F assemble to 0x3F800000, which is 1.0f.
        accum |= value | ((long) (data[pos + 1] & 0xFF) << 8) | ((long) (data[pos + 2] & 0xFF) << 16) | ((long) (data[pos + 3] & 0xFF) << 24);

        return Float.intBitsToFloat((int) accum);
    }

}
