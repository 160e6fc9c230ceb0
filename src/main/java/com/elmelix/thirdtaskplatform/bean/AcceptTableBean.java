package com.elmelix.thirdtaskplatform.bean;

/**
 * The courier's task-accepting setting as the platform returns it: whether one was ever saved,
 * whether tasks are accepted, and the window ("HHMM" to "HHMM").
 */
public class AcceptTableBean {
    private boolean hasSetUp;
    private boolean acceptable;
    private String startTime;
    private String endTime;

    public boolean isHasSetUp() {
        return hasSetUp;
    }

    public boolean getAcceptable() {
        return acceptable;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
