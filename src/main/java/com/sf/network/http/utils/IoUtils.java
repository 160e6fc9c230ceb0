package com.sf.network.http.utils;

import java.io.Closeable;

public final class IoUtils {

    private IoUtils() {
    }

    /** Closes, ignoring null and failures. */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
                // nothing to do
            }
        }
    }
}
