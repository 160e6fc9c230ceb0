/*
 * Process-wide flags for logging and for disabling collection, kept in public static fields, plus
 * a lazily created singleton whose two methods set two of those flags.
 */
package com.elmelix.unite.digitalplatform.rim.fyio.collection;

import android.util.Log;

public class FYIO {

    public static boolean OUTPUT_LOG = false;   // 是否输出日志文件开关
    public static boolean SHOW_LOG = true;      // 是否开启日志打印开关
    public static boolean DEBUG_BUNDLE = false; // 是否调试Bundle代码
    public static boolean DISABLE = false;      // 是否禁用

    private static com.elmelix.unite.digitalplatform.rim.fyio.collection.FYIO sInstance = null;

    /**
     * Created on the first call; because the flags are static, every instance reads and writes the
     * same values.
     */
    public static com.elmelix.unite.digitalplatform.rim.fyio.collection.FYIO getInstance() {
        if (sInstance == null) {
            sInstance = new com.elmelix.unite.digitalplatform.rim.fyio.collection.FYIO();
        }
        return sInstance;
    }

    public void showLog() {
        SHOW_LOG = true;
    }

    /**
     * Logs at error level, then sets the flag; nothing in this class sets it back to false.
     */
    public void disable() {
        Log.e("FYIO", "disable");
        DISABLE = true;
    }


}
