package com.elmelix.unite.digitalplatform.module.message.model;

/**
 * 抢单市场推送（TransferNotifyDialogModule.showGrabDialog 的 JSON）：action 为 true 是新任务，false 是撤销 taskId 对应的任务；
 * title、desc 显示在抢单条上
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
        return "PdGrabMessageBean{action=" + action + ", taskId='" + taskId + "', title='" + title + "', desc='" + desc + "'}";
    }
}
