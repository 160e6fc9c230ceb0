package com.elmelix.unite.feedback.bean;

import java.io.Serializable;

/**
 * A new customer-voice report as the form fills it: the customer, the text, and the three levels of
 * the problem type.
 */
public class AddFeedbackRequest implements Serializable {
    private String custName;
    private String custAccount;
    private String custCard;
    private String feedbackContent;
    private String reportChannel;
    private String operateType;
    private String reportTm;
    private String feedbackTypeFirstCode;
    private String feedbackTypeSecondCode;
    private String feedbackTypeThirdCode;

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCustAccount() {
        return custAccount;
    }

    public void setCustAccount(String custAccount) {
        this.custAccount = custAccount;
    }

    public String getCustCard() {
        return custCard;
    }

    public void setCustCard(String custCard) {
        this.custCard = custCard;
    }

    public String getFeedbackContent() {
        return feedbackContent;
    }

    public void setFeedbackContent(String feedbackContent) {
        this.feedbackContent = feedbackContent;
    }

    public String getReportChannel() {
        return reportChannel;
    }

    public void setReportChannel(String reportChannel) {
        this.reportChannel = reportChannel;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public String getReportTm() {
        return reportTm;
    }

    public void setReportTm(String reportTm) {
        this.reportTm = reportTm;
    }

    public String getFeedbackTypeFirstCode() {
        return feedbackTypeFirstCode;
    }

    public void setFeedbackTypeFirstCode(String feedbackTypeFirstCode) {
        this.feedbackTypeFirstCode = feedbackTypeFirstCode;
    }

    public String getFeedbackTypeSecondCode() {
        return feedbackTypeSecondCode;
    }

    public void setFeedbackTypeSecondCode(String feedbackTypeSecondCode) {
        this.feedbackTypeSecondCode = feedbackTypeSecondCode;
    }

    public String getFeedbackTypeThirdCode() {
        return feedbackTypeThirdCode;
    }

    public void setFeedbackTypeThirdCode(String feedbackTypeThirdCode) {
        this.feedbackTypeThirdCode = feedbackTypeThirdCode;
    }
}
