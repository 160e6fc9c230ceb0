package com.sf.network.http.cache;

import java.io.Closeable;

final class Util {

    private Util() {
    }

    /** Closes, ignoring null and failures. */
    static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
                // nothing to do
            }
        }
    }
}
