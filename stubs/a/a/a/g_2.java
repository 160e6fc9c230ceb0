/*
 * Stand-in for the ProGuard-renamed ZXing classes the program imports (QrCodeGenerator2): a thin
 * shim over com.google.zxing:core under the renamed names, with only the members called.
 */
package a.a.a;

/** Renamed EncodeHintType. */
public enum g_2 {
    ERROR_CORRECTION(com.google.zxing.EncodeHintType.ERROR_CORRECTION),
    CHARACTER_SET(com.google.zxing.EncodeHintType.CHARACTER_SET),
    MARGIN(com.google.zxing.EncodeHintType.MARGIN);

    final com.google.zxing.EncodeHintType type;

    g_2(com.google.zxing.EncodeHintType type) {
        this.type = type;
    }
}
