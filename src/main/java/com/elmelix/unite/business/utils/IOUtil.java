package com.elmelix.unite.business.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * 流的关闭
 */
public class IOUtil {

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
