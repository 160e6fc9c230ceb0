package com.elmelix.unite.feedback.bean;

import java.io.Serializable;

/**
 * A rating tag offered by the server; tagType "0" goes with low grades (1, 2), "1" with high ones (4, 5).
 */
public class LabTagBean implements Serializable {
    private String tagId;
    private String tagName;
    private String tagType;

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagType() {
        return tagType;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }
}
