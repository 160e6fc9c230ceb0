package com.sf.lbs.api.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * 流工具
 */
public class IOUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
