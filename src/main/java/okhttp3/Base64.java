package okhttp3;

import java.nio.charset.StandardCharsets;

/**
 * 标准 Base64（带填充、不换行）的编码与解码
 */
public final class Base64 {

    private Base64() {
    }

    public static String encode(byte[] data) {
        return new String(java.util.Base64.getEncoder().encode(data), StandardCharsets.US_ASCII);
    }

    /** 非法输入时为 null */
    public static byte[] decode(byte[] data) {
        try {
            return java.util.Base64.getDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
