/*
 * Record of one subsystem push message: ids, message type, the pushed payload as text, the
 * employee number, the time, the read flag, jump-to-detail extras, and an unread-feedback marker.
 * Fields are public and also have accessors.
 */
package com.elmelix.basestore.tables;

public class SubSystemMessageBean {
    /**
     * The only text field with no initializer, so it starts as null while the other text fields
     * start as empty strings.
     */
    public String taskId;
    /**
     * 消息ID
     */
    public String messageId = "";
    /**
     * 消息类型
     */
    public String pushSystemMessageType = "";
    /**
     * 消息 推送对应的实体对象
     */
    public String pushBean = "";

    /**
     * 工号
     */
    public String empNum = "";

    /**
     * 消息时间
     */
    public String messageTime = "";

    /**
     * 是否已读
     */
    public int readStatus = 0;


    /**
     * 跳转详情的内容
     */
    public String extras = "";

    /**
     * 反馈结果未读
     */
    public int fbUnReadType = 0;

    /**
     * Accessors read and write the public fields directly, with no validation or null handling.
     */
    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getPushSystemMessageType() {
        return pushSystemMessageType;
    }

    public void setPushSystemMessageType(String pushSystemMessageType) {
        this.pushSystemMessageType = pushSystemMessageType;
    }

    public String getPushBean() {
        return pushBean;
    }

    public void setPushBean(String pushBean) {
        this.pushBean = pushBean;
    }

    public String getEmpNum() {
        return empNum;
    }

    public void setEmpNum(String empNum) {
        this.empNum = empNum;
    }

    public int getReadStatus() {
        return readStatus;
    }

    /**
     * Stores any int; no set of allowed read states is enforced here.
     */
    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public int getFbUnReadType() {
        return fbUnReadType;
    }

    /**
     * Stores any int; the default of 0 stays until this is called.
     */
    public void setFbUnReadType(int fbUnReadType) {
        this.fbUnReadType = fbUnReadType;
    }
}
