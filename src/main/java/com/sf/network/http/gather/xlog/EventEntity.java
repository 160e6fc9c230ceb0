package com.sf.network.http.gather.xlog;

/**
 * One logged event: its data line and the time it was made (ms).
 */
public class EventEntity {
    public final String data;
    public final long createTime;

    public EventEntity(String data, long createTime) {
        this.data = data;
        this.createTime = createTime;
    }
}
