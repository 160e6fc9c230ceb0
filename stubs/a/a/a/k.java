/*
 * Stand-in for the ProGuard-renamed ZXing classes the program imports (QrCodeGenerator2): a thin
 * shim over com.google.zxing:core under the renamed names, with only the members called.
 */
package a.a.a;

import a.a.a.b.b_2;
import a.a.a.h.a.f;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/** Renamed QRCodeWriter: a(...) is encode(...). */
public final class k {
    public b_2 a(String contents, a_2 format, int width, int height, Map<g_2, ?> hints) throws u {
        Map<EncodeHintType, Object> zxingHints = new EnumMap<>(EncodeHintType.class);
        if (hints != null) {
            for (Map.Entry<g_2, ?> e : hints.entrySet()) {
                Object value = e.getValue() instanceof f ? ((f) e.getValue()).level : e.getValue();
                zxingHints.put(e.getKey().type, value);
            }
        }
        try {
            return new b_2(new QRCodeWriter().encode(contents, format.format, width, height, zxingHints));
        } catch (WriterException e) {
            throw new u(e);
        }
    }
}
