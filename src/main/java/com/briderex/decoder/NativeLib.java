package com.briderex.decoder;

import android.content.Context;

/**
 * Helpers of the decoder's licence store: where its files live, and the cipher of the licence
 * status record (sdFile).
 */
public class NativeLib {

    /**
     * The app's own files directory, which is always writable.
     */
    public String getLicensePath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * Enciphers and deciphers alike (the cipher is its own inverse): each printable ASCII
     * character is mirrored within '!'..'~', so the record stays one line of text. Null stays
     * null.
     */
    public String getCipher(String text) {
        if (text == null) {
            return null;
        }
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            if (c >= '!' && c <= '~') {
                chars[i] = (char) ('!' + '~' - c);
            }
        }
        return new String(chars);
    }
}
