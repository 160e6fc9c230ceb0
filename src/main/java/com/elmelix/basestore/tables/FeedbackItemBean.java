package com.elmelix.basestore.tables;

import java.io.Serializable;

/**
 * One feedback ticket of the list, kept in table {@code feedback_item_table} (key taskId).
 */
public class FeedbackItemBean implements Serializable {
    public int taskId;
    public String ownerName;
    public String taskStatus;
    public String taskStatusCode;
    public String taskStepStatus;
    public String title;
    public String taskContent;
    public String createDate;

    /**
     * Codes of taskStatusCode: in progress and completed.
     */
    public interface StatusType {
        int PROGESSING = 1001;
        int COMPLETE = 1002;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTaskContent() {
        return taskContent;
    }

    public void setTaskContent(String taskContent) {
        this.taskContent = taskContent;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getTaskStatusCode() {
        return taskStatusCode;
    }

    public void setTaskStatusCode(String taskStatusCode) {
        this.taskStatusCode = taskStatusCode;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getTaskStepStatus() {
        return taskStepStatus;
    }

    public void setTaskStepStatus(String taskStepStatus) {
        this.taskStepStatus = taskStepStatus;
    }
}
