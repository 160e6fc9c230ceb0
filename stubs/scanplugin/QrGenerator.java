/*
 * Stand-in for the scan plug-in's code generator (outside code, loaded by the plug-in host), which
 * the plug-in hands to the host's QrGeneratUtil when it loads: QR codes and bar codes (Code 128)
 * drawn with ZXing core; a logo, when given, sits in the middle of the QR code.
 */
package scanplugin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public final class QrGenerator {

    private QrGenerator() {
    }

    public static Bitmap makeQr(String src, int size, Bitmap logo) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        hints.put(EncodeHintType.ERROR_CORRECTION, logo == null ? ErrorCorrectionLevel.M : ErrorCorrectionLevel.H);
        Bitmap bitmap = draw(new MultiFormatWriter().encode(src, BarcodeFormat.QR_CODE, size, size, hints));
        if (logo != null) {
            int side = bitmap.getWidth() / 5;
            int left = (bitmap.getWidth() - side) / 2;
            int top = (bitmap.getHeight() - side) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + side, top + side), null);
        }
        return bitmap;
    }

    public static Bitmap makeBarCode(String src, int width, int height) throws WriterException {
        return draw(new MultiFormatWriter().encode(src, BarcodeFormat.CODE_128, width, height));
    }

    private static Bitmap draw(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
