/*
 * Reports roughly how much space is free on the /data partition, in MiB, and whether external
 * storage is mounted.
 */
package com.elmelix.unite.comui.utils;

import android.os.Environment;
import android.os.StatFs;

public class SDCardHelper {

    // /data 分区可用空间，约以M为单位
    public static long getAvailableSdCardSize() {
        long size = 0;
        try {
            long totalBlocks;
            try {
                StatFs sf = new StatFs("/data");

                // The divisions 2, 8, 64 and 1024 multiply to 1048576, so bytes become whole MiB,
                // truncated at each step; e.g. 4096-byte blocks with 1000 free give
                // 2048*125=256000, /64=4000, /1024=3.
                long blocksize = sf.getBlockSizeLong() / 2;
                long availaBlock = sf.getAvailableBlocksLong() / 8;

                totalBlocks = blocksize * availaBlock;
                totalBlocks = totalBlocks / 64;
                size = totalBlocks / 1024;
            } catch (Exception e) {
                LogUtils.e("getAvailableSdCardSize", e);
            }
        } catch (Throwable e) {
        }

        // Stays 0 when StatFs or its getters throw.
        return size;
    }

    public static boolean sdCardMounted() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED) && !state.equals(Environment.MEDIA_MOUNTED_READ_ONLY);
    }
}
