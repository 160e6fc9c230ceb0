/*
 * Holds one queued HTTP request task as text and numbers: the host, URL, headers, body and params,
 * retry count, priority, token source, task type, and creation and expiry times. Headers, body and
 * params are stored as strings, so turning them back into maps or bytes is left to the code that
 * reads them. A static helper formats epoch-millisecond times through one shared, lazily created
 * SimpleDateFormat.
 */
package com.elmelix.basestore.tables;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 描述:异步任务数据库类
 */

public class SFAsyncInfo {

    private String msgId;
    private int connTime;
    private String host;
    /**
     * Headers, body and params are kept as plain strings; this class does no encoding or decoding.
     */
    private String headerMap;
    private String bodyBytes;
    private String paramsMap;
    private String username;
    private int httptype;
    /**
     * Plain int counter with no upper bound enforced here.
     */
    private int requestTimes;
    private String url;
    private String hostKey;
    private int tokenFrom;
    private int taskPriority;
    /**
     * Times are longs, read by formatTime as epoch milliseconds; 0 is the unset default.
     */
    private long expiredTime;
    private long createTime;
    private int asyncType;

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCreateTime() {
        return createTime;
    }
    public int getAsyncType() {
        return asyncType;
    }

    public void setAsyncType(int asyncType) {
        this.asyncType = asyncType;
    }


    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public void setTaskPriority(int taskPriority) {
        this.taskPriority = taskPriority;
    }

    public int getTaskPriority() {
        return taskPriority;
    }

    public String getHostKey() {
        return hostKey;
    }

    public void setHostKey(String hostKey) {
        this.hostKey = hostKey;
    }

    public String getParamsMap() {
        return paramsMap;
    }

    public void setParamsMap(String paramsMap) {
        this.paramsMap = paramsMap;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getRequestTimes() {
        return requestTimes;
    }

    public void setRequestTimes(int requestTimes) {
        this.requestTimes = requestTimes;
    }

    public int getHttptype() {
        return httptype;
    }

    public void setHttptype(int httptype) {
        this.httptype = httptype;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getHeaderMap() {
        return headerMap;
    }

    public void setHeaderMap(String headerMap) {
        this.headerMap = headerMap;
    }

    public String getBodyBytes() {
        return bodyBytes;
    }

    public void setBodyBytes(String bodyBytes) {
        this.bodyBytes = bodyBytes;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getConnTime() {
        return connTime;
    }

    public void setConnTime(int connTime) {
        this.connTime = connTime;
    }

    public int getTokenFrom() {
        return tokenFrom;
    }

    public void setTokenFrom(int tokenFrom) {
        this.tokenFrom = tokenFrom;
    }


    /**
     * asyncType is not printed, and the int and long fields from tokenFrom onward are wrapped in
     * quotes like text.
     */
    @Override
    public String toString() {
        return "SFAsyncInfo{" +
                "msgId='" + msgId + '\'' +
                ", connTime=" + connTime +
                ", host='" + host + '\'' +
                ", headerMap='" + headerMap + '\'' +
                ", bodyBytes='" + bodyBytes + '\'' +
                ", paramsMap='" + paramsMap + '\'' +
                ", username='" + username + '\'' +
                ", httptype=" + httptype +
                ", requestTimes=" + requestTimes +
                ", url='" + url + '\'' +
                ", hostKey='" + hostKey + '\'' +
                ", tokenFrom='" + tokenFrom + '\'' +
                ", taskPriority='" + taskPriority + '\'' +
                ", expiredTime='" + expiredTime + '\'' +
                ", createTime='" + createTime + '\'' +
                '}';
    }


    /**
     * Single formatter shared by all callers; it stays null until the first getSDF call.
     */
    private static SimpleDateFormat format;

    /**
     * A time of 0 returns "0" without touching the formatter. Otherwise the millisecond value
     * becomes a Date and is formatted. Any exception is swallowed and "0" is returned, so callers
     * cannot tell a failure from an unset time. For example, 0 gives "0", and a real timestamp
     * gives text such as yyyy-MM-dd HH:mm:ss in the default time zone.
     */
    public static String formatTime(long time) {
        if (time == 0) return "0";

        String formatTime = "0";
        try {
            formatTime = getSDF().format(new Date(time));
        } catch (Exception e) {
        }
        return formatTime;
    }


    /**
     * Synchronized on the class, so only one instance is created even when first called from
     * several threads; later calls return that same instance. The lock covers only this lookup,
     * not the format calls made on the result. The pattern uses a 24-hour clock and is tied to
     * Locale.CHINA.
     */
    public synchronized static SimpleDateFormat getSDF() {
        if (format == null) {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        }
        return format;
    }

}
