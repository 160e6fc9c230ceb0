package com.elmelix.unite.feedback.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The courier's rating of a handled report: whether it took effect (resolveStatus 0/1), the grade
 * 1 to 5, the chosen tags and a remark.
 */
public class AppraiseBean implements Serializable {
    private String jobId;
    private int grade;
    private String remark;
    private int resolveStatus;
    private String reportEmpNo;
    private String reportChannel;
    private String reportTm;
    private List<LabTagBean> tagList;

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getResolveStatus() {
        return resolveStatus;
    }

    public void setResolveStatus(int resolveStatus) {
        this.resolveStatus = resolveStatus;
    }

    public String getReportEmpNo() {
        return reportEmpNo;
    }

    public void setReportEmpNo(String reportEmpNo) {
        this.reportEmpNo = reportEmpNo;
    }

    public String getReportChannel() {
        return reportChannel;
    }

    public void setReportChannel(String reportChannel) {
        this.reportChannel = reportChannel;
    }

    public String getReportTm() {
        return reportTm;
    }

    public void setReportTm(String reportTm) {
        this.reportTm = reportTm;
    }

    public List<LabTagBean> getTagList() {
        return tagList;
    }

    public void setTagList(List<LabTagBean> tagList) {
        this.tagList = tagList;
    }
}
