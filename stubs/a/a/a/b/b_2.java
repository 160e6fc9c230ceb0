/*
 * Stand-in for the ProGuard-renamed ZXing classes the program imports (QrCodeGenerator2): a thin
 * shim over com.google.zxing:core under the renamed names, with only the members called.
 */
package a.a.a.b;

import com.google.zxing.common.BitMatrix;

/** Renamed BitMatrix: f() width, d() height, b(x, y) get. */
public final class b_2 {
    private final BitMatrix matrix;

    public b_2(BitMatrix matrix) {
        this.matrix = matrix;
    }

    public int f() {
        return matrix.getWidth();
    }

    public int d() {
        return matrix.getHeight();
    }

    public boolean b(int x, int y) {
        return matrix.get(x, y);
    }
}
