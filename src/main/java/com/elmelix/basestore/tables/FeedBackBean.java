package com.elmelix.basestore.tables;

import java.io.Serializable;

/**
 * A courier's feedback case, kept in table {@code feedback}.
 */
public class FeedBackBean implements Serializable {
    public int id;
    private String userId;
    private String sourceCaseId;
    private String title;
    private String taskContent;
    private String attachements;
    private String waybillNo;
    private String createDate;
    private String taskSeqNumber;
    private String taskStatus;
    private String engineerName;
    private String engineerPhone;
    private String processContent;
    private String processTime;
    private long showTimeStamp;
    private boolean isRead;
    private boolean isDelete;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSourceCaseId() {
        return sourceCaseId;
    }

    public void setSourceCaseId(String sourceCaseId) {
        this.sourceCaseId = sourceCaseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTaskContent() {
        return taskContent;
    }

    public void setTaskContent(String taskContent) {
        this.taskContent = taskContent;
    }

    public String getAttachements() {
        return attachements;
    }

    public void setAttachements(String attachements) {
        this.attachements = attachements;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getTaskSeqNumber() {
        return taskSeqNumber;
    }

    public void setTaskSeqNumber(String taskSeqNumber) {
        this.taskSeqNumber = taskSeqNumber;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getEngineerName() {
        return engineerName;
    }

    public void setEngineerName(String engineerName) {
        this.engineerName = engineerName;
    }

    public String getEngineerPhone() {
        return engineerPhone;
    }

    public void setEngineerPhone(String engineerPhone) {
        this.engineerPhone = engineerPhone;
    }

    public String getProcessContent() {
        return processContent;
    }

    public void setProcessContent(String processContent) {
        this.processContent = processContent;
    }

    public String getProcessTime() {
        return processTime;
    }

    public void setProcessTime(String processTime) {
        this.processTime = processTime;
    }

    public long getShowTimeStamp() {
        return showTimeStamp;
    }

    public void setShowTimeStamp(long showTimeStamp) {
        this.showTimeStamp = showTimeStamp;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }
}
