package com.sf.network.http.gather.xlog;

import java.util.List;

/**
 * Builds the body of one upload from the events of one file; null when there is nothing to send.
 */
public interface EventMaker {
    String makeEventsQuery(List<EventEntity> datas);
}
