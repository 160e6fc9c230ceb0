package com.elmelix.unite.feedback.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One node of the three-level problem-type tree (level "1", "2" or "3"); select marks the chosen
 * third-level row (1) in the list.
 */
public class ProblemClassBean implements Serializable {
    private String feedbackCode;
    private String feedbackName;
    private String level;
    private int select;
    private List<ProblemClassBean> childType;

    public String getFeedbackCode() {
        return feedbackCode;
    }

    public void setFeedbackCode(String feedbackCode) {
        this.feedbackCode = feedbackCode;
    }

    public String getFeedbackName() {
        return feedbackName;
    }

    public void setFeedbackName(String feedbackName) {
        this.feedbackName = feedbackName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public List<ProblemClassBean> getChildType() {
        return childType;
    }

    public void setChildType(List<ProblemClassBean> childType) {
        this.childType = childType;
    }
}
