package com.sf.lbs.api.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * 关闭流时忽略异常
 */
public class IOUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // 关闭失败无需处理
        }
    }
}
