/*
 * Turns an image path string into a Bitmap by trying, in order, a network URL, a content-resolver
 * URI, a file URI, a plain path to a file on disk and finally a drawable resource name in the app
 * package. loadImage parses the string once and picks the branch. The network branch decodes on
 * the calling thread with the StrictMode thread policy relaxed only for the duration of the load.
 * Failed loads come back as null rather than as exceptions, apart from errors the catch blocks do
 * not cover.
 */
package com.elmelix.camera.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.StrictMode;

import com.elmelix.unite.artemis.util.UriUtil;
import com.elmelix.unite.comui.utils.BitmapUtils;
import com.elmelix.unite.comui.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * bitmap工具类
 */
public class BitmapUtil {

    /**
     * 根据url获取图片bitmap
     * @param context 可能用于 contentResolver
     * @param imgPath 图片资源路径
     * @return
     */
    public static Bitmap loadImage(Context context, String imgPath) {
        // An empty path stops here with null, before any URI parsing is done.
        if (StringUtils.isEmpty(imgPath)) {
            LogUtil.d("loadImage imgPath is null");
            return null;
        }
        LogUtil.d("imgPath %s", imgPath);
        Uri uri = Uri.parse(imgPath);
        if (uri == null) {
            LogUtil.d("string can't parse uri");
            return null;
        }


        // Branch order sets precedence: only a string that none of the three UriUtil checks
        // accepts reaches the plain-path and resource-name fallbacks.
        if (UriUtil.isNetworkUri(uri)) {
            //加载网络图片
            return loadIcon(imgPath);
        } else if (UriUtil.isLocalContentUri(uri)) {
            //content 的情况
            //url 是content图片
            Bitmap drawable = null;
            // Only I/O failures are caught here, so an unreachable content entry
            // yields null.
            try (InputStream is = context.getContentResolver().openInputStream(uri)) {
                // decodeStream returns null when the bytes are not a decodable image;
                // try-with-resources closes the stream either way.
                drawable = BitmapFactory.decodeStream(is);
            } catch (IOException e) {
                LogUtil.e(e);
            }
            return drawable;
        } else if (UriUtil.isLocalFileUri(uri)) {
            //文件
            return loadFile(uri);
        } else {
            LogUtil.d("other");
            // 判断是否是普通sd卡图片
            File file = new File(imgPath);
            // A directory or a missing path falls through to the resource lookup, so a bare name
            // such as "scan" ends up as the drawable named scan.
            if (file.exists() && !file.isDirectory()) {
                return BitmapUtils.loadBitmapNormal(imgPath);
            }
            //加载本地static 资源
            return loadResource(context, imgPath);
        }

    }

    private static Bitmap loadFile(Uri uri) {
        return BitmapFactory.decodeFile(uri.getPath());
    }

    /**
     * 加载本地资源
     * @param context
     * @param iconUri
     * @return
     */
    private static Bitmap loadResource(Context context, String iconUri) {
        return getResourceDrawable(context, iconUri);
    }

    /**
     * 获取drawable资源id
     * @param context
     * @param str 资源名称（如："scan" ）
     * @return
     */
    public static int getResourceDrawableId(Context context, String str) {
        if(str != null && !str.isEmpty()){
            // Resource names must be lower case with underscores, so "Scan-Icon" is looked up as
            // "scan_icon"; getIdentifier gives 0 when nothing matches.
            String targetStr = str.toLowerCase().replace("-","_");
            return context.getResources().getIdentifier(targetStr, "drawable", context.getPackageName());
        }
        // 0 is never a valid resource id, which is why callers can test for a positive value.
        return 0;

    }

    /**
     * 获取drawable资源
     * @param context
     * @param str
     * @return
     */
    public static Bitmap getResourceDrawable(Context context, String str) {
        int resourceId = getResourceDrawableId( context,str);
        if (resourceId > 0) {
            return BitmapFactory.decodeResource(context.getResources(), resourceId);
        } else {
            return null;
        }
    }

    /**
     * 加载图片
     * @param iconDevUri
     * @return
     */

    public static Bitmap loadIcon(String iconDevUri) {
        Bitmap bm = null;
        // 临时允许网络访问，结束后恢复原策略
        StrictMode.ThreadPolicy savedPolicy = StrictMode.getThreadPolicy();
        try {
            // A fresh builder carries no detections, so while the load runs no thread-policy check
            // applies at all, not only the network one.
            StrictMode.ThreadPolicy tmpPolicy = new StrictMode.ThreadPolicy.Builder().permitNetwork()
                    .build();
            StrictMode.setThreadPolicy(tmpPolicy);
            bm = tryLoadIcon(iconDevUri);
        } catch (Exception e) {
            LogUtil.e(e);
            LogUtil.e("Unable to load icon: " + iconDevUri);
        } finally {
            StrictMode.setThreadPolicy(savedPolicy);
        }
        return bm;
    }

    private static Bitmap tryLoadIcon(String iconDevUri) throws IOException {
        Bitmap bm;
        // new URL throws MalformedURLException, an IOException, for strings it cannot parse;
        // openStream then blocks until the connection is made.
        URL url = new URL(iconDevUri);
        try (InputStream is = url.openStream()) {
            bm = BitmapFactory.decodeStream(is);
        }
        return bm;
    }

}
