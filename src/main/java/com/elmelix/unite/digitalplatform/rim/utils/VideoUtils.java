package com.elmelix.unite.digitalplatform.rim.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.elmelix.base.AppContext;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;

import io.reactivex.Observable;

/**
 * Frames of a video as pictures: num frames spread evenly over its length, saved as JPEG files in the
 * cache folder. Emits {"duration": ms, "frames": [paths]}.
 */
public class VideoUtils {

    public static Observable<JSONObject> getBitmapFrameFromVideo(final String path, final Integer num) {
        return Observable.fromCallable(() -> {
            int count = num == null || num < 1 ? 1 : num;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                String durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                long durationMs = durationText == null ? 0 : Long.parseLong(durationText);
                JSONArray frames = new JSONArray();
                File dir = new File(AppContext.getAppContext().getCacheDir(), "video_frames");
                dir.mkdirs();
                for (int i = 0; i < count; i++) {
                    long atUs = durationMs * 1000L * i / count;
                    Bitmap frame = retriever.getFrameAtTime(atUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    if (frame == null) {
                        continue;
                    }
                    File out = new File(dir, new File(path).getName() + "_" + i + ".jpg");
                    try (FileOutputStream stream = new FileOutputStream(out)) {
                        frame.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                    }
                    frames.put(out.getAbsolutePath());
                }
                JSONObject result = new JSONObject();
                result.put("duration", durationMs);
                result.put("frames", frames);
                return result;
            } finally {
                retriever.release();
            }
        });
    }
}
