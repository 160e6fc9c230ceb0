/*
 * Holds a feedback ticket's detail: owner, content, creation data and an ordered list of
 * processing steps, each with its own list of content entries.
 */
package com.elmelix.unite.feedback.model;

import java.io.Serializable;
import java.util.List;

public class FeedbackDetailBean implements Serializable {
    public String owner;
    public String ownerName;
    public int taskId;
    public String title;
    public String content;
    public String createDate;
    public String mobile;

    public List<StepItem> taskStepList;

    /**
     * StepItem and ContentItem are inner, non-static classes, so every instance keeps a reference
     * to an enclosing FeedbackDetailBean.
     */
    public class StepItem implements Serializable {
        public String stepName;
        public String activeTime;
        public String finishTime;
        public List<ContentItem> contentList;
    }

    public class ContentItem implements Serializable {
        public String content;
        public String createDate;
        public String stepName;
        public String userId;
        public String userName;
    }

    /**
     * Only delegates to Object.toString, giving the class name and hash, not the field values.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
