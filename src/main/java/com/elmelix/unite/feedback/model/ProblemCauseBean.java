package com.elmelix.unite.feedback.model;

import java.io.Serializable;

/**
 * The problem a feedback is about, handed from the choice screens to the submit screen: category,
 * group, item, and the photo taken for it.
 */
public class ProblemCauseBean implements Serializable {
    private AppSuggestionBean appSuggestionBean;
    private ProblemGroupItemBean groupItemBean;
    private ProblemChildItemBean childItemBean;
    private PhotoPathBean photoPathBean;

    public AppSuggestionBean getAppSuggestionBean() {
        return appSuggestionBean;
    }

    public void setAppSuggestionBean(AppSuggestionBean appSuggestionBean) {
        this.appSuggestionBean = appSuggestionBean;
    }

    public ProblemGroupItemBean getGroupItemBean() {
        return groupItemBean;
    }

    public void setGroupItemBean(ProblemGroupItemBean groupItemBean) {
        this.groupItemBean = groupItemBean;
    }

    public ProblemChildItemBean getChildItemBean() {
        return childItemBean;
    }

    public void setChildItemBean(ProblemChildItemBean childItemBean) {
        this.childItemBean = childItemBean;
    }

    public PhotoPathBean getPhotoPathBean() {
        return photoPathBean;
    }

    public void setPhotoPathBean(PhotoPathBean photoPathBean) {
        this.photoPathBean = photoPathBean;
    }
}
