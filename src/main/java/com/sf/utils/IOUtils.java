package com.sf.utils;

import java.io.Closeable;

/**
 * 流的关闭工具
 */
public class IOUtils {

    /** 关闭流，null 与关闭时的异常都忽略 */
    public static void closeSilently(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
            // 关闭失败无需处理
        }
    }
}
