/*
 * Limits, intervals and directory names shared by the event buffering and upload code.
 */
package com.sf.network.http.gather.xlog;

/**
 * Batch size is 3000 events and the file size limit is 800*1024 = 819200 bytes. One day is
 * 86400000 ms. DO_UPLOAD_INTERVAL and the paths are not final and can be reassigned.
 */
public class Constant {
    // 事件中聚合上报事件数量
    public static final int MAX_UPLOAD_BATCH_SIZE = 3000;
    // 文件单次上传字节大小800k
    public static final int MAX_UPLOAD_LENGTH = 800 * 1024;
    // 客户端上传默认保持时间，默认1天
    public static final long ONE_DAY_TIME = 24 * 60 * 60 * 1000;
    // 默认剩余多少事件，这里是剩余一百万个事件才会删除
    public static final long MAX_REMAIN_COUNT = 1000000;
    public static final String CHAR_SET_CODE = "UTF-8";
    // 默认上报的频率
    public static long DO_UPLOAD_INTERVAL = 60 * 1000;
    // 默认开启线程数
    public static final int MAX_UPLOAD_THREAD_COUNT = 5;
    // 成功路径
    public static String SUCCESS_PATH = "gather/success";
    // 收集数据路径
    public static String EVENT_PATH = "gather/event";
    // 上传数据路径
    public static String UPLOAD_PATH = "gather/upload";
}
