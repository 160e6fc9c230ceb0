/*
 * Java side of the native stand-ins in stubs/native (libasdi, libExpScanner): they hand the
 * luminance plane of a camera frame to ZXing here (com.google.zxing:core), and ZXing does the
 * decoding. Symbologies are given as the barcode decoder's own ids (see SDScanner.paramArray).
 */
package nativestub;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BarcodeBridge {

    private BarcodeBridge() {
    }

    private static void add(Set<BarcodeFormat> formats, int id) {
        switch (id) {
            case 1: formats.add(BarcodeFormat.CODABAR); break;
            case 3: case 47: formats.add(BarcodeFormat.CODE_128); break;
            case 4: formats.add(BarcodeFormat.CODE_39); break;
            case 6: formats.add(BarcodeFormat.CODE_93); break;
            case 8: formats.add(BarcodeFormat.DATA_MATRIX); break;
            case 9: formats.add(BarcodeFormat.EAN_8); break;
            case 10: formats.add(BarcodeFormat.EAN_13); break;
            case 11: formats.add(BarcodeFormat.ITF); break;
            case 12: formats.add(BarcodeFormat.MAXICODE); break;
            case 15: formats.add(BarcodeFormat.PDF_417); break;
            case 17: formats.add(BarcodeFormat.QR_CODE); break;
            case 18: formats.add(BarcodeFormat.RSS_14); formats.add(BarcodeFormat.RSS_EXPANDED); break;
            case 19: formats.add(BarcodeFormat.UPC_A); break;
            case 20: case 21: formats.add(BarcodeFormat.UPC_E); break;
            case 53: formats.add(BarcodeFormat.AZTEC); break;
            default: break; // a symbology ZXing does not read
        }
    }

    private static Result[] read(byte[] luminance, int width, int height, Set<BarcodeFormat> formats, int max) {
        if (formats.isEmpty()) {
            return new Result[0];
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false)));
        MultiFormatReader reader = new MultiFormatReader();
        try {
            if (max <= 1) {
                return new Result[]{reader.decode(bitmap, hints)};
            }
            Result[] all = new GenericMultipleBarcodeReader(reader).decodeMultiple(bitmap, hints);
            if (all.length > max) {
                Result[] some = new Result[max];
                System.arraycopy(all, 0, some, 0, max);
                return some;
            }
            return all;
        } catch (NotFoundException e) {
            return new Result[0];
        }
    }

    /** The bytes a barcode holds: the raw bytes of its byte segments where it has them, else its text. */
    @SuppressWarnings("unchecked")
    private static byte[] bytesOf(Result result) {
        Map<ResultMetadataType, Object> meta = result.getResultMetadata();
        Object segments = meta == null ? null : meta.get(ResultMetadataType.BYTE_SEGMENTS);
        if (segments instanceof List && ((List<byte[]>) segments).size() == 1
                && result.getBarcodeFormat() == BarcodeFormat.QR_CODE) {
            return ((List<byte[]>) segments).get(0);
        }
        return result.getText().getBytes(StandardCharsets.UTF_8);
    }

    /** Up to max barcodes of the enabled symbologies in the width x height luminance image. */
    public static byte[][] decode(byte[] luminance, int width, int height, int[] symbologies, int max) {
        Set<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
        for (int id : symbologies) {
            add(formats, id);
        }
        Result[] results = read(luminance, width, height, formats, max);
        byte[][] out = new byte[results.length][];
        for (int i = 0; i < results.length; i++) {
            out[i] = bytesOf(results[i]);
        }
        return out;
    }

    /**
     * A waybill barcode (a linear code) in the image, or null. border gets the four corners of the
     * code's box (x, y pairs) and, in border[8], a confidence that grows with the share of the
     * image width the code spans (0 to 150).
     */
    public static String detectWaybill(byte[] luminance, int width, int height, int[] border) {
        Set<BarcodeFormat> formats = EnumSet.of(BarcodeFormat.CODE_128, BarcodeFormat.CODE_39,
                BarcodeFormat.CODE_93, BarcodeFormat.CODABAR, BarcodeFormat.ITF);
        Result[] results = read(luminance, width, height, formats, 1);
        if (results.length == 0) {
            return null;
        }
        ResultPoint[] points = results[0].getResultPoints();
        float minX = width, minY = height, maxX = 0, maxY = 0;
        for (ResultPoint p : points) {
            minX = Math.min(minX, p.getX());
            maxX = Math.max(maxX, p.getX());
            minY = Math.min(minY, p.getY());
            maxY = Math.max(maxY, p.getY());
        }
        if (maxY - minY < 1) {
            // a linear code reports points on one scan line: give the box a fifth of its width
            float half = (maxX - minX) / 10;
            minY = Math.max(0, minY - half);
            maxY = Math.min(height - 1, maxY + half);
        }
        int[] corners = {(int) minX, (int) minY, (int) maxX, (int) minY, (int) maxX, (int) maxY, (int) minX, (int) maxY};
        if (border != null && border.length >= 9) {
            System.arraycopy(corners, 0, border, 0, 8);
            border[8] = Math.min(150, Math.round(150 * (maxX - minX) / width));
        }
        return results[0].getText();
    }

    /** The text of a QR code in the image, or null. */
    public static String detectQr(byte[] luminance, int width, int height) {
        Result[] results = read(luminance, width, height, EnumSet.of(BarcodeFormat.QR_CODE), 1);
        return results.length == 0 ? null : results[0].getText();
    }
}
