package com.elmelix.unite.digitalplatform.module.message.model;

/**
 * One row of the message-centre lists, built from a stored message (SystemMessageBean): type is its
 * pushMessageType (or "systemMessage" for the system entry), subType its msgType, id its
 * messageId_taskId_username and appType the serviceId of an app message.
 */
public class MessageCenterBean {
    private String id;
    private String title;
    private String desc;
    private String content;
    private String type;
    private int subType;
    private long time;
    private boolean read;
    private String appType;
    private String pushContent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getPushContent() {
        return pushContent;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }
}
