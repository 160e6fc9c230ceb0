/*
 * Stand-in for the ProGuard-renamed ZXing classes the program imports (QrCodeGenerator2): a thin
 * shim over com.google.zxing:core under the renamed names, with only the members called.
 */
package a.a.a.h.a;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

/** Renamed ErrorCorrectionLevel. */
public enum f {
    H(ErrorCorrectionLevel.H);

    public final ErrorCorrectionLevel level;

    f(ErrorCorrectionLevel level) {
        this.level = level;
    }
}
