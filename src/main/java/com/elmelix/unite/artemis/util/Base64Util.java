/*
 * Converts between byte arrays and Android Base64 text using NO_WRAP, so encoded strings contain
 * no line breaks.
 */
package com.elmelix.unite.artemis.util;

import android.util.Base64;

public class Base64Util {

    public static byte[] decode(String str) {
        return Base64.decode(str, Base64.NO_WRAP);
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
