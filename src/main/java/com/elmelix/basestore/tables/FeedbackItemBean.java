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
}
