package com.elmelix.unite.digitalplatform.module.message.temp;

/**
 * One label of a transferred task (TransNotifyBean.labels): its type and the text shown for it.
 */
public class TaskLabelListBean {
    private String labelType;
    private String displayName;

    public String getLabelType() {
        return labelType;
    }

    public String getDisplayName() {
        return displayName;
    }
}
