package com.elmelix.unite.feedback.model;

import java.io.Serializable;
import java.util.List;

/**
 * A category of feedback ("1" hardware, "2" collection and delivery) with its problem groups.
 */
public class AppSuggestionBean implements Serializable {
    private String questionCategory;
    private String questionCategoryCode;
    private List<ProblemGroupItemBean> questionList;

    public AppSuggestionBean(String questionCategory, String questionCategoryCode,
                             List<ProblemGroupItemBean> questionList) {
        this.questionCategory = questionCategory;
        this.questionCategoryCode = questionCategoryCode;
        this.questionList = questionList;
    }

    public String getQuestionCategory() {
        return questionCategory;
    }

    public String getQuestionCategoryCode() {
        return questionCategoryCode;
    }

    public List<ProblemGroupItemBean> getQuestionList() {
        return questionList;
    }
}
