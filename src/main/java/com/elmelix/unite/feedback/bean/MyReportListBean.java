package com.elmelix.unite.feedback.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A customer-voice report of the courier: the customer, the text, its status code ("00" to be
 * accepted, "10" pending, "20" follow-up, "30"/"40" complete), its history and whether it was rated.
 */
public class MyReportListBean implements Serializable {
    private String jobId;
    private String status;
    private String feedbackContent;
    private String modifyTm;
    private String custName;
    private String custAccount;
    private String custCard;
    private String custContactName;
    private boolean evaluate;
    private List<JobHistoryBean> operationLogs;

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFeedbackContent() {
        return feedbackContent;
    }

    public void setFeedbackContent(String feedbackContent) {
        this.feedbackContent = feedbackContent;
    }

    public String getModifyTm() {
        return modifyTm;
    }

    public void setModifyTm(String modifyTm) {
        this.modifyTm = modifyTm;
    }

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

    public String getCustContactName() {
        return custContactName;
    }

    public void setCustContactName(String custContactName) {
        this.custContactName = custContactName;
    }

    public boolean isEvaluate() {
        return evaluate;
    }

    public void setEvaluate(boolean evaluate) {
        this.evaluate = evaluate;
    }

    public List<JobHistoryBean> getOperationLogs() {
        return operationLogs;
    }

    public void setOperationLogs(List<JobHistoryBean> operationLogs) {
        this.operationLogs = operationLogs;
    }

    /** Status "00": sent, not yet taken up. */
    public boolean isToBeAccepted() {
        return "00".equals(status);
    }

    /** Status "10": taken up, waiting to be handled. */
    public boolean isPendingDisposal() {
        return "10".equals(status);
    }

    /** Status "20": being followed up. */
    public boolean isFollowUp() {
        return "20".equals(status);
    }

    /** Status "30" (handled) or "40" (closed). */
    public boolean isComplate() {
        return "30".equals(status) || "40".equals(status);
    }
}
