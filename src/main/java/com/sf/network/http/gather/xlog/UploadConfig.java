package com.sf.network.http.gather.xlog;

/**
 * Settings of the HTTP event log: where events are kept, where and how often they are uploaded.
 */
public class UploadConfig {
    public EventMaker eventMaker;
    /** Upload period in ms; 0 keeps Constant.DO_UPLOAD_INTERVAL. */
    public long uploadInterVal;
    /** Folder under which the event, upload and success folders are made. */
    public String uploadDir;
    public String serverUrl;
    public boolean isHttpsSafe = true;
    /** Timeouts in seconds. */
    public long connectTimeout = 60;
    public long readTimeout = 60;
    public long writeTimeout = 60;
    public int retryCount = 2;
    /** How long (ms) and how many events are kept before old files are dropped; 0 takes the maximum. */
    public long remainTime;
    public long remainMaxCount;
    public boolean isUploadMode = true;
}
