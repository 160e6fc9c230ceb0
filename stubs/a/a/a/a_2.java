/*
 * Stand-in for the ProGuard-renamed ZXing classes the program imports (QrCodeGenerator2): a thin
 * shim over com.google.zxing:core under the renamed names, with only the members called.
 */
package a.a.a;

/** Renamed BarcodeFormat. */
public enum a_2 {
    QR_CODE(com.google.zxing.BarcodeFormat.QR_CODE);

    final com.google.zxing.BarcodeFormat format;

    a_2(com.google.zxing.BarcodeFormat format) {
        this.format = format;
    }
}
