package com.elmeno.badgeservice;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * 工牌配对码图的生成：把内容编码为二维码、DataMatrix 或 Code128，输出黑白RGB
 */
public class BadgeService {
    private static MultiFormatWriter sWriter;

    public static synchronized void init() {
        if (sWriter == null) {
            sWriter = new MultiFormatWriter();
        }
    }

    public static BmpData encode(String content, BarcodeFormat format, int width, int height) throws WriterException {
        init();
        BitMatrix matrix = sWriter.encode(content, format, width, height);
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        byte[] rgb = new byte[w * h * 3];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                byte value = matrix.get(x, y) ? 0 : (byte) 0xFF;
                int offset = (y * w + x) * 3;
                rgb[offset] = value;
                rgb[offset + 1] = value;
                rgb[offset + 2] = value;
            }
        }
        return new BmpData(rgb, w, h);
    }
}
