/*
 * Process-wide mutable settings for file upload, read directly by GatherCheckerImpl and
 * OkHttpManager.
 */
package com.sf.gather.fupload;

import android.content.Context;

public class GatherConfig {
    /**
     * Must be set before GatherCheckerImpl.checkNetWork runs, since that check passes it to
     * MyNetworkUtils.
     */
    public static Context sContext;
    public static GatherCheckerImpl sChecker;
    public static long swaitTime;
    public static final int MAX_LOSS_SIZE = 1000;
    /**
     * 文件默认重试次数
     */
    public static int RETRY_COUNT = -1;

    public static boolean IS_OFFLINE_ENABLE = true;

    /**
     * 上传线程并行数，默认是5个线程
     */
    public static int POLL_THREAD_SIZE = 5;

    /**
     * 日志开关
     */
    public static boolean DEBUG = true;

    /**
     * 连接最小超时时间
     */
    public static int MIN_TIME_OUT = 10 * 1000;

    /**
     * 连接最大超时时间
     */
    public static int MAX_TIME_OUT = 30 * 60 * 1000;
    /**
     * 连接超时时间
     */
    public static int TIME_OUT = 3 * 60 * 1000;

    /**
     * 服务器地址
     */
    public static String UPLOAD_URL = "";

    /**
     * 读取超时时间
     */
    public static long READ_TIME_OUT = TIME_OUT;

    /**
     * 写入超时时间
     */
    public static long WRITE_TIME_OUT = TIME_OUT;

    /**
     * Computed from TIME_OUT when the class loads (3 min × 5 = 900000 ms); like the read, write
     * and poll timeouts, it does not follow later changes to TIME_OUT.
     */
    public static long POLL_THREAD_TIME_OUT = TIME_OUT * 5;

    public static long POLL_TIME_OUT = TIME_OUT;

    /**
     * 过滤器
     */
    public static String FILTER = "zip";

    /**
     * 上传文件最大值(字节)
     */
    public static long MAX_FILE_SIZE = 512 * 1024;

    /**
     * These are the codes checkResponse compares against; 440 and 441 are reported as format and
     * size errors.
     */
    public static int CODE_SUCCESS = 200;
    public static int CODE_TYPE_ERROR = 440;
    public static int CODE_SIZE_ERROR = 441;

    /**
     * 每秒上传文件数量限制
     */
    public static int REQUEST_PER_SECOND = 100;
}
