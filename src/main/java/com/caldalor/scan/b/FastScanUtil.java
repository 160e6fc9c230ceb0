/*
 * A process-wide singleton. It remembers the last working preview size in a private
 * SharedPreferences file and lends frame buffers from a static ByteArrayPool shared by all
 * callers. register must run before cacheWH, because only register creates mSharedPreferences.
 */
package com.caldalor.scan.b;

import android.content.Context;
import android.content.SharedPreferences;

final class FastScanUtil {
    private volatile static FastScanUtil sInstance;
    private static ByteArrayPool mPool = new ByteArrayPool(2);
    private Context mContext;
    private SharedPreferences mSharedPreferences;
    private static final String KEY_WIDTH = "width";
    private static final String KEY_HEIGHT = "height";
    private int width;
    private int height;

    private static final String DDS_SCAN_SP = "dds_sp";

    private FastScanUtil() {

    }

    public static FastScanUtil getInstacne() {
        // Double-checked locking; because sInstance is volatile, other threads only see a fully
        // built instance.
        if (sInstance == null) {
            synchronized (FastScanUtil.class) {
                if (sInstance == null) {
                    sInstance = new FastScanUtil();
                }
            }
        }
        return sInstance;
    }

    public void register(Context context) {
        // Only the first context is kept, and later calls change nothing. From then on width and
        // height keep the values loaded here or set by cacheWH.
        if (mContext == null) {
            mContext = context.getApplicationContext();
            mSharedPreferences = mContext.getSharedPreferences(DDS_SCAN_SP, Context.MODE_PRIVATE);
            // 1920x1080 applies until cacheWH has stored a size.
            width = mSharedPreferences.getInt(KEY_WIDTH, 1920);
            height = mSharedPreferences.getInt(KEY_HEIGHT, 1080);
        }
    }

    /**
     * Updates the size in memory at once and in preferences asynchronously, so the next register
     * in a new process loads it.
     */
    protected void cacheWH(int width, int height) {
        this.width = width;
        this.height = height;
        SharedPreferences.Editor edit = mSharedPreferences.edit();
        edit.putInt(KEY_WIDTH, width);
        edit.putInt(KEY_HEIGHT, height);
        edit.apply();
    }

    public byte[] getBuff(int len) {
        return mPool.getBuf(len);
    }

    public void cacheBuff(byte[] buff) {
        if (mPool != null) {
            mPool.returnBuf(buff);
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
