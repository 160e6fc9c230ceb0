package com.briderex.decoder;

/**
 * One decoded barcode, filled by the native decoder: length is the number of data bytes (0 when
 * nothing was found) and byteBarcodeData holds them.
 */
public class DecodeResult {
    public int length;
    public byte[] byteBarcodeData;
}
