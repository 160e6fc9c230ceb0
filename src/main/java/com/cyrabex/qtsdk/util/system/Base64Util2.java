package com.cyrabex.qtsdk.util.system;

import android.util.Base64;

public final class Base64Util2 {
    private Base64Util2() {
    }

    /** Standard Base64 on one line. */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
