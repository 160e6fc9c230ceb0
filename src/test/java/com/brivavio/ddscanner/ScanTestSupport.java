package com.brivavio.ddscanner;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.io.IOException;
import java.util.Arrays;

import nativestub.NativeStubs;
import server.BackendServer;

/**
 * What the scan tests share: the native stand-in libraries loaded, the backend replacement
 * running with the decoder's activation host routed to it, and camera frames showing a barcode.
 */
public final class ScanTestSupport {

    private ScanTestSupport() {
    }

    public static void setUp() throws IOException {
        NativeStubs.load();
        BackendServer server = BackendServer.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    /** An NV21 frame of width x height with the barcode drawn black on white in its middle. */
    public static byte[] frame(String content, BarcodeFormat format, int width, int height) throws WriterException {
        int codeWidth = format == BarcodeFormat.QR_CODE ? height * 3 / 4 : width * 3 / 4;
        int codeHeight = format == BarcodeFormat.QR_CODE ? codeWidth : height / 3;
        BitMatrix matrix = new MultiFormatWriter().encode(content, format, codeWidth, codeHeight);
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, 0, width * height, (byte) 0xff);
        Arrays.fill(frame, width * height, frame.length, (byte) 0x80);
        int left = (width - matrix.getWidth()) / 2;
        int top = (height - matrix.getHeight()) / 2;
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                if (matrix.get(x, y)) {
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        return frame;
    }
}
