/*
 * Contract for turning collected tracking data into EventEntity records and batches: device,
 * page-visit, automatic, custom and error events each get their own builder, while
 * getQueryModelCache supplies the cache that groups built entities into QueryModel batches for
 * upload.
 */
package com.sf.event;

import com.sf.event.model.EventEntity;
import com.sf.event.model.QueryModel;

import java.util.Map;

/**
 * 事件生产者， 由收集的事件信息生成最终数据格式和上报数据内容
 * */

public interface EventMaker {

    EventEntity deviceInfo(boolean isMainThread);

    EventEntity pageVisitInfo(boolean isMainThread, String path, String deviceUrl, String preVisitUrl, Map<String, String> properties);

    /**
     * 自动采集的埋点
     */
    EventEntity onAutoEventInfo(String clazz, String viewId, Map<String, String> properties);

    EventEntity recordEvent(String eventId, String type, String path, String viewTag, Map<String, String> properties);

    EventEntity errorInfo(boolean isMainThread, Throwable e, String eventid, String clazz, String viewId);


    QueryModelCache getQueryModelCache();

    QueryModel makeSelfCountQuery(Map<String, String> properties);

}
