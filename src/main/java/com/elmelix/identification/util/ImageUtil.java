package com.elmelix.identification.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class ImageUtil {

    /**
     * Converts an NV21 camera frame (luminance plane, then interleaved V/U at half resolution) to
     * an ARGB bitmap of the same size.
     */
    public static Bitmap nv21ToBitmap(byte[] nv21, int width, int height) {
        int frameSize = width * height;
        int[] argb = new int[frameSize];
        for (int y = 0; y < height; y++) {
            int uvRow = frameSize + (y >> 1) * width;
            for (int x = 0; x < width; x++) {
                int lum = nv21[y * width + x] & 0xff;
                int uv = uvRow + (x & ~1);
                int v = (nv21[uv] & 0xff) - 128;
                int u = (nv21[uv + 1] & 0xff) - 128;
                int r = clamp(lum + (int) (1.402f * v));
                int g = clamp(lum - (int) (0.344f * u + 0.714f * v));
                int b = clamp(lum + (int) (1.772f * u));
                argb[y * width + x] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * The bitmap turned by the given degrees (negative turns counter-clockwise); the source is
     * left as it is.
     */
    public static Bitmap adjustPhotoRotation(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }
}
