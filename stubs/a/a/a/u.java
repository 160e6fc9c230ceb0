/*
 * Stand-in for the ProGuard-renamed ZXing classes the program imports (QrCodeGenerator2): a thin
 * shim over com.google.zxing:core under the renamed names, with only the members called.
 */
package a.a.a;

/** Renamed WriterException. */
public class u extends Exception {
    public u(Throwable cause) {
        super(cause);
    }
}
