/*
 * Base for the batch buffer that collects events into one QueryModel until a unit is full, so the
 * database is touched once per batch instead of once per event. Subclasses implement fit and
 * closeOnce over the shared appId, time range, count and header fields.
 */
package com.sf.event;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.sf.event.model.EventEntity;
import com.sf.event.model.QueryModel;

import java.util.HashMap;

/**
 * 构造、存储、更新批量上报的最大单位条数的聚合数据，这样在单位内条数内可以减少对数据库的访问
 * */

public abstract class QueryModelCache {
    protected static final String TAG = SfEventTrack.TAG;
    protected String appId;
    protected long createTime;
    protected long fromTime = -1, toTime = -1;
    protected int count = 0;
    protected int maxCount = 30;
    protected HashMap<String, String> headers;
    protected String headerStr;

    public QueryModelCache(String appId) {
        this.appId = appId;
    }

    public void setMaxCount(int maxCount){
        this.maxCount = maxCount;
    }

    public int getMaxCount(int maxCount){
        return maxCount;
    }

    public void setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
    }

    public void setHeaderStr(String headerStr){
        this.headerStr = headerStr;
    }

    /**
     * An explicit headerStr wins; when it is null or empty, the headers map is serialized to JSON
     * with fastjson instead.
     */
    public String getHeader() {
        if (TextUtils.isEmpty(headerStr)) {
            return JSON.toJSONString(headers);
        }
        return headerStr;
    }

    /**
     * 存入聚合的事件数据
     * */
    public abstract QueryModel fit(EventEntity event, boolean add2DB);

    /**
     * 关停聚合的存储
     * */
    public abstract QueryModel closeOnce();
}
