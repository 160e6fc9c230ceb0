/*
 * Builds the broadcast payload strings for QR and DM codes, and turns raw RGB byte arrays into
 * ARGB_8888 bitmaps. Each payload joins a prefix, or the device model for QR, with an address part
 * from BluetoothUtils.getMacAddress and a random suffix from getRandomString. rgb2Bitmap calls
 * convertByteToColor, which reads each byte as unsigned through convertByteToInt.
 */
package com.sf.ble;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import java.security.SecureRandom;

public class BmpUtils {

    public static final String DM_BROADCAST_COMMAND_START = "@WLSSBI";
    private static final String DmCodeBroadContentFormat = "%s%s|%s";
    private final static String QRCodeBroadContentFormat = "[%s/b/%s:%s]";
    private static final String DmCodeContentFormat = "@SETUPE1;WLSSTPBG%s%s;SETUPE0;";

    /**
     * Returns null for an empty array. Otherwise createBitmap reads the colors row by row with
     * stride width, so the array needs at least width*height entries.
     */
    public static Bitmap rgb2Bitmap(byte[] rgb, int width, int height) {
        int[] colors = convertByteToColor(rgb);      //取RGB值转换为int数组
        if (colors == null) {
            return null;
        }

        return Bitmap.createBitmap(colors, 0, width, width, height,
                Bitmap.Config.ARGB_8888);
    }

    /**
     * Gives the unsigned value 0–255 of a byte by joining its high and low nibbles. For example,
     * byte -1 gives nibbles 15 and 15, so 15*16+15 = 255.
     */
    private static int convertByteToInt(byte data) {

        int heightBit = (data >> 4) & 0x0F;
        int lowBit = 0x0F & data;
        return heightBit * 16 + lowBit;

    }

    /**
     * Packs each byte triple into one opaque pixel. When the length is not a multiple of 3, one
     * extra opaque-black pixel is added at the end and the one or two leftover bytes are ignored.
     * For example, 7 bytes give 7/3+1 = 3 colors: two from bytes 0–5 and a black third one.
     */
    private static int[] convertByteToColor(byte[] data) {
        int size = data.length;
        if (size == 0) {
            return null;
        }

        int arg = 0;
        if (size % 3 != 0) {
            arg = 1;
        }
        // 一般RGB字节数组的长度应该是3的倍数，
        // 不排除有特殊情况，多余的RGB数据用黑色0XFF000000填充
        int[] color = new int[size / 3 + arg];
        int red, green, blue;
        int colorLen = color.length;
        if (arg == 0) {
            for (int i = 0; i < colorLen; ++i) {
                red = convertByteToInt(data[i * 3]);
                green = convertByteToInt(data[i * 3 + 1]);
                blue = convertByteToInt(data[i * 3 + 2]);
                // 是由RGB图片所有都是正数所以 0XFF000000 这里由透明效果问题会有小差距
                color[i] = (red << 16) | (green << 8) | blue | 0xFF000000;
            }

        } else {
            // Stops one short so that the leftover pixel is left for the black fill below.
            for (int i = 0; i < colorLen - 1; ++i) {
                red = convertByteToInt(data[i * 3]);
                green = convertByteToInt(data[i * 3 + 1]);
                blue = convertByteToInt(data[i * 3 + 2]);
                color[i] = (red << 16) | (green << 8) | blue | 0xFF000000;
            }
            color[colorLen - 1] = 0xFF000000;
        }

        return color;
    }

    /**
     * The third "/" part of this payload is what ElmenoBLE.getQRBMP trims to get the name it scans
     * for.
     */
    public static String getQRCodeContent() {
        String tempMacAddress = BluetoothUtils.getMacAddress(6);
        String MODEL = Build.MODEL;
        if (TextUtils.isEmpty(MODEL)) {
            MODEL = "SFWT1";
        }
        // Yields "[MODEL/b/ADDR:RAND]". ElmenoBLE splits it on "/" and needs a 14-char third part:
        // a 6-char ADDR + ":" + 6 + "]". A "/" in MODEL breaks that.
        return String.format(QRCodeBroadContentFormat, MODEL, tempMacAddress, getRandomString(6));
    }

    public static String getDmCodeContent() {
        String tempMacAddress = BluetoothUtils.getMacAddress(12);
        return String.format(DmCodeBroadContentFormat, DM_BROADCAST_COMMAND_START, tempMacAddress, getRandomString(4));
    }

    /**
     * Each character is drawn on its own, uniformly from base, using SecureRandom. A length of 0
     * gives an empty string.
     */
    private static String getRandomString(int length) { // length表示生成字符串的长度
        String base = "zxMcbnYm6lkjhg4Kdsaq9we1rty0uiopQWERTB8UI7OPAS5DFvfGHJLZ2XCVN3";
        SecureRandom random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }
}
