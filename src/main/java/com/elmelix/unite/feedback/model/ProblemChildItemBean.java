package com.elmelix.unite.feedback.model;

import java.io.Serializable;

/**
 * One problem of a feedback group: its code ("group.item"), name and description.
 */
public class ProblemChildItemBean implements Serializable {
    private String childCode;
    private String childName;
    private String childDescription;

    public ProblemChildItemBean(String childCode, String childName, String childDescription) {
        this.childCode = childCode;
        this.childName = childName;
        this.childDescription = childDescription;
    }

    public String getChildCode() {
        return childCode;
    }

    public String getChildName() {
        return childName;
    }

    public String getChildDescription() {
        return childDescription;
    }
}
