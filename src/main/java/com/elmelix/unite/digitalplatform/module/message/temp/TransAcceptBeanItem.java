/*
 * Getter/setter holder that pairs a task id with a reason and does no validation.
 */
package com.elmelix.unite.digitalplatform.module.message.temp;

public class TransAcceptBeanItem {
    public void setReason(String reason){
        this.reason = reason;
    }
    public void setTaskId(String taskId){
        this.taskId = taskId;
    }
    public String getReason(){
        return this.reason;
    }
    public String getTaskId(){
        return this.taskId;
    }

    private String reason;

    private String taskId;

}
