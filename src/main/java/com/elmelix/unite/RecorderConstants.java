/*
 * Both values are external-storage roots for recordings, and the second is a subfolder inside the
 * first.
 */
package com.elmelix.unite;

import android.os.Environment;

public class RecorderConstants {
    /**
     * 录音文件基础路径
     */
    public static final String RECORD_FILE_DIR = Environment.getExternalStorageDirectory() + "/FYRecording";


    /**
     * 小件员录音文件基础路径
     */
    public static final String RECORD_FILE_XN_DIR = Environment.getExternalStorageDirectory() + "/FYRecording/NextXn";
}
