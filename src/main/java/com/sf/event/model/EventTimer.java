/*
 * Measures wall-clock time elapsed since construction and reports it in the unit chosen when the
 * timer was created.
 */
package com.sf.event.model;

import java.util.concurrent.TimeUnit;

/**
 * 事件统计：事件计时器
 */
public class EventTimer {

    private TimeUnit timeUnit;
    private long startTime;

    /**
     * @param timeUnit 计时单位
     */
    public EventTimer(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
        startTime = System.currentTimeMillis();
    }

    public EventTimer() {
        this(TimeUnit.MILLISECONDS);
    }

    public long duration() {
        // The conversion truncates, so 1,999 ms read with SECONDS gives 1.
        return timeUnit.convert(System.currentTimeMillis() - startTime, TimeUnit.MILLISECONDS);
    }

}
