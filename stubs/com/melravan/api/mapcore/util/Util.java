/*
 * Stand-in for the map SDK's Util, helpers of the map renderer over the native core (not rebuilt):
 * zoom and tilt limits, the scale bar's distance text, assets and view snapshots as bitmaps, the
 * network state, the offline data folders, and texture names for the stand-in core (which draws
 * nothing, so a texture is only given a name).
 */
package com.melravan.api.mapcore.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

public class Util {
    public static final String PACKAGE_INFO_API_MAPS = "com.melravan.api.maps";
    public static final String PACKAGE_INFO_API_MAPCORE = "com.melravan.api.mapcore";
    public static final String PACKAGE_INFO_MAPCORE = "com.melravan.mapcore";
    /** Satellite view needs the core's offline authorisation. */
    public static boolean AUTH_FOR_SATELLITE = true;
    public static float maxzoomlevel = 20.0F;
    public static float minzoomlevel = 3.0F;
    private static final float MAX_TILT = 45.0F;
    private static final AtomicInteger textureNames = new AtomicInteger();

    public static float checkZoomLevel(float zoom) {
        return Math.max(minzoomlevel, Math.min(maxzoomlevel, zoom));
    }

    public static float checkTilt(float tilt, float zoom) {
        return Math.max(0.0F, Math.min(MAX_TILT, tilt));
    }

    /** The zoom at which a geo distance (zoom-20 pixels) of dx by dy fits width by height pixels. */
    public static float getZoomToSpan(float width, float height, int dx, int dy) {
        double ratio = Math.max(dx / (double) Math.max(1.0F, width), dy / (double) Math.max(1.0F, height));
        if (ratio <= 0) {
            return 0;
        }
        return checkZoomLevel((float) (20 - Math.log(ratio) / Math.log(2)));
    }

    public static String distance2Text(int meters) {
        return meters < 1000 ? meters + "米" : meters / 1000 + "公里";
    }

    public static Bitmap fromAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap getBitmapFromView(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Lets go of the view the drawable was attached to. */
    public static void recycleDrawable(Drawable drawable) {
        if (drawable != null) {
            drawable.setCallback(null);
        }
    }

    public static void glGenTextures(int[] names) {
        for (int i = 0; i < names.length; i++) {
            names[i] = textureNames.incrementAndGet();
        }
    }

    public static void checkTextureId(int textureId, String where) {
        if (textureId <= 0) {
            SDKLogHandler.exception(new IllegalStateException("texture " + textureId), "Util", where);
        }
    }

    /** A name for the bitmap's texture, or 0 when there is no bitmap. */
    public static int loadTexture(GL10 gl, Bitmap bitmap) {
        return loadTexture(gl, bitmap, false);
    }

    public static int loadTexture(GL10 gl, Bitmap bitmap, boolean repeat) {
        if (bitmap == null || bitmap.isRecycled()) {
            return 0;
        }
        return textureNames.incrementAndGet();
    }

    public static boolean checkNet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /** Offline map data is in use only when its folder holds data. */
    public static boolean getOfflineStatus(Context context) {
        String[] files = new File(getMapRoot(context), "data").list();
        return files != null && files.length > 0;
    }

    public static String getMapRoot(Context context) {
        return new File(context.getFilesDir(), "melravan_map").getAbsolutePath() + File.separator;
    }

    public static String getOfflineMapDataTempPath(Context context) {
        return getMapRoot(context) + "temp" + File.separator;
    }
}
