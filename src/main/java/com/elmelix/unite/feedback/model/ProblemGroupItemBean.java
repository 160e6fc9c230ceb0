package com.elmelix.unite.feedback.model;

import java.io.Serializable;
import java.util.List;

/**
 * A group of feedback problems, expandable in the list; a group without children is a problem itself.
 */
public class ProblemGroupItemBean implements Serializable {
    private int groupId;
    private String groupName;
    private String groupDescription;
    private List<ProblemChildItemBean> childItemList;
    private boolean isExpanded;

    public ProblemGroupItemBean(int groupId, String groupName, String groupDescription,
                                List<ProblemChildItemBean> childItemList) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupDescription = groupDescription;
        this.childItemList = childItemList;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    public List<ProblemChildItemBean> getChildItemList() {
        return childItemList;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setIsExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }
}
