package com.elmelix.sfchat.cache.storage;

import android.content.Context;

/**
 * 文件存储工具类，规范存储的使用方式。
 *
 */
public class StorageUtil {
    public static final long M = 1024 * 1024;

    /**
     * 20 * M = 20 * 1,048,576 = 20,971,520 bytes, used as the minimum free-space threshold.
     */
    static final long THRESHOLD_MIN_SPCAE = 20 * M;

    public static void init(Context context, String path) {
        ExternalStorage.getInstance().init(context, path);
    }
}
