/*
 * Lazily creates one ExoPlayer SimpleCache in a work_video_cache folder under the public Movies
 * directory. The cache is limited by least-recently-used eviction at CACHE_VIDEO_SIZE. If
 * construction throws, the error is logged and getInstance returns null, so callers must handle a
 * null cache.
 */
package com.elmelix.unite.digitalplatform.module.video;

import android.os.Environment;

import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import java.io.File;

public class VideoCache {
    public static String CACHE_VIDEO_PATH;

    static {
        CACHE_VIDEO_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath()+File.separator+"work_video_cache"+File.separator;
    }


    /**
     * 512 * 1024 * 1024 = 536,870,912 bytes (512 MiB).
     */
    public static long CACHE_VIDEO_SIZE = 512 * 1024 * 1024L;

    private static SimpleCache sDownloadCache;


    public static SimpleCache getInstance() {
        try {
            // The cache is built only on the first successful call, and later calls reuse it.
            if (sDownloadCache == null)
                // 创建可用大小的视频缓存
                sDownloadCache = new SimpleCache(createFile(CACHE_VIDEO_PATH), new LeastRecentlyUsedCacheEvictor(CACHE_VIDEO_SIZE));
        } catch (Exception e) {
            DigitalplatformLogUtils.e("CACHE_VIDEO_PATH deleted error " + e);
        }
        return sDownloadCache;
    }

    /**
     * Creates the folder and any missing parents before SimpleCache opens it.
     */
    private static File createFile(String videoPath) {
        File file = new File(videoPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }
}
