package okhttp3;

import java.nio.charset.StandardCharsets;

/** Standard Base64 (RFC 4648, with padding) as text. */
public final class Base64 {

    private Base64() {
    }

    public static String encode(byte[] in) {
        return new String(java.util.Base64.getEncoder().encode(in), StandardCharsets.US_ASCII);
    }

    public static byte[] decode(byte[] in) {
        return java.util.Base64.getMimeDecoder().decode(in);
    }
}
