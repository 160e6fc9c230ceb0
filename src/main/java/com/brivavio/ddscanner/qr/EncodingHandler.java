package com.brivavio.ddscanner.qr;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.brivavio.ddscanner.util.LogUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class EncodingHandler {

    /**
     * Draws the params' text as a black-on-white QR code of the params' size; null on bad params
     * or when the text does not fit.
     */
    public static Bitmap createQRCode(QRCodeParams params) {
        if (params == null || params.getContent() == null || params.getWidth() <= 0 || params.getHeight() <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix matrix = new QRCodeWriter().encode(params.getContent(), BarcodeFormat.QR_CODE,
                    params.getWidth(), params.getHeight(), hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            LogUtils.e(e);
            return null;
        }
    }
}
