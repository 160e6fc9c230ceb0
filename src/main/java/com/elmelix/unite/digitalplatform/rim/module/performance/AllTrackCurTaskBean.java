package com.elmelix.unite.digitalplatform.rim.module.performance;

/**
 * The task the JS side is working on, for the tracking upload.
 */
public class AllTrackCurTaskBean {
    private String waybillNumber;
    private String order;
    private String taskId;

    public String getWaybillNumber() {
        return waybillNumber;
    }

    public void setWaybillNumber(String waybillNumber) {
        this.waybillNumber = waybillNumber;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public String toString() {
        return "{\"waybillNumber\":\"" + waybillNumber + "\",\"order\":\"" + order + "\",\"taskId\":\"" + taskId + "\"}";
    }
}
