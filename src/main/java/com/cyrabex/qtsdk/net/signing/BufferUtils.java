package com.cyrabex.qtsdk.net.signing;

import java.io.EOFException;
import java.nio.charset.Charset;

import okio.Buffer;

/**
 * Helpers for reading request and response bodies while signing.
 */
final class BufferUtils {
    static final Charset UTF_8 = Charset.forName("UTF-8");

    private BufferUtils() {
    }

    /**
     * True when the first code points of the buffer are text (no control characters other than
     * white space).
     */
    static boolean isPlainText(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }
}
