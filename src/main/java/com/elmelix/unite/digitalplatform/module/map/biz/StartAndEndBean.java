package com.elmelix.unite.digitalplatform.module.map.biz;

/**
 * 时间段：开始时间、结束时间（HH:mm）
 */
public class StartAndEndBean {
    protected String startTime;
    protected String endTime;

    public StartAndEndBean() {
    }

    public StartAndEndBean(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
