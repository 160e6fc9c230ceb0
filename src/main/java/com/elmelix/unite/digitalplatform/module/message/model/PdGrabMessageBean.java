package com.elmelix.unite.digitalplatform.module.message.model;

/**
 * One grab-task message that the pd bundle hands to TransferNotifyDialogModule.showGrabDialog as JSON:
 * action true offers the task, false withdraws the offer of the same taskId.
 */
public class PdGrabMessageBean {
    private boolean action;
    private String taskId;
    private String title;
    private String desc;

    public boolean getAction() {
        return action;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        return "PdGrabMessageBean{action=" + action + ", taskId='" + taskId + "', title='" + title
                + "', desc='" + desc + "'}";
    }
}
