package com.elmeno.badgeservice;

import android.graphics.Bitmap;

/**
 * RGB字节（每像素3字节）转位图
 */
public class BmpUtils {
    public static Bitmap rgb2Bitmap(byte[] rgb, int width, int height) {
        if (rgb == null || rgb.length < width * height * 3 || width <= 0 || height <= 0) {
            return null;
        }
        int[] colors = new int[width * height];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = 0xFF000000 | (rgb[i * 3] & 0xFF) << 16 | (rgb[i * 3 + 1] & 0xFF) << 8 | (rgb[i * 3 + 2] & 0xFF);
        }
        return Bitmap.createBitmap(colors, 0, width, width, height, Bitmap.Config.ARGB_8888);
    }
}
