/*
 * Provides one process-wide ExoPlayer SimpleCache in a subdirectory of the app cache directory
 * named after a title. getInstance stores the title and runs checkCache, which compares the
 * requested directory with the path recorded in the "video_cache" preferences; when no cache is
 * open yet and the paths differ, the old directory is deleted on a background thread. The cache is
 * then created once with NoOpCacheEvictor, so nothing is evicted by size. Later calls return that
 * same instance whatever title they pass, yet the recorded path still switches to the newest
 * title.
 */
package com.elmelix.unite.digitalplatform.module.homepage.workbench.other;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.elmelix.base.AppContext;
import com.elmelix.unite.artemis.util.FileUtil;
import com.elmelix.unite.artemis.util.ThreadUtils;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import java.io.File;

/**
 * 视频缓存
 */
public class VideoCache {

    public static String CACHE_VIDEO_PATH = AppContext.getAppContext().getCacheDir().getAbsolutePath() + File.separator + "work_video_cache" + File.separator;
    /**
     * 1024 * 1024 * 1000 = 1,048,576,000 bytes, which fits in an int before widening to long.
     */
    public static long CACHE_VIDEO_SIZE = 1024 * 1024 * 1000;
    public static String KEY_CACHE_VIDEO_PATCH = "key_cache_video_patch";

    //文件指定视频
    private static SimpleCache sDownloadCache;

    /**
     * getInstance sets this before checkCache, so the directory built from it matches checkCache's
     * parameter.
     */
    private static String tittle;

    public static SimpleCache getInstance(String tittle) {
        VideoCache.tittle = tittle;

        //初始化文件地址
        checkCache(CACHE_VIDEO_PATH + tittle);
        return sDownloadCache;
    }


    //如果缓存发生改变则断开缓存
    private static void checkCache(String file) {

        try {

            String lastFile = getSp().getString(KEY_CACHE_VIDEO_PATCH, "");

            // When no cache is open yet and the path differs, the previously recorded directory is
            // deleted on a background thread.
            if (sDownloadCache == null && !file.equals(lastFile)) {
                //和原先的不相同
                DigitalplatformLogUtils.d("CACHE_VIDEO_PATH lastFile:" + lastFile + ",file:" + file);
                ThreadUtils.execFunAsync(new Runnable() {
                    @Override
                    public void run() {
                        File file = new File(lastFile);
                        FileUtil.delete(file);
                    }
                });
            } else {
                DigitalplatformLogUtils.d("CACHE_VIDEO_PATH loadCACHE");
            }

            // Only the first successful call builds the cache; once it exists, later titles do not
            // change its directory.
            if (sDownloadCache == null) {
                //加载新文件
                sDownloadCache = new SimpleCache(createFile(CACHE_VIDEO_PATH + tittle), new NoOpCacheEvictor());
            }

        } catch (Exception e) {
            // If SimpleCache construction throws, the field stays null, getInstance returns null
            // and the next call tries again; the path is still recorded afterwards.
            DigitalplatformLogUtils.e("CACHE_VIDEO_PATH deleted error " + e);
        }

        //存入sp
        getSp().edit().putString(KEY_CACHE_VIDEO_PATCH, CACHE_VIDEO_PATH + tittle).apply();
    }

    //创建文件
    private static File createFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    //加载sp
    private static SharedPreferences getSp() {
        return AppContext.getAppContext().getSharedPreferences("video_cache", Context.MODE_PRIVATE);
    }
}
