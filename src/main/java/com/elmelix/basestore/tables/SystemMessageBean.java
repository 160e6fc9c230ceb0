package com.elmelix.basestore.tables;

import java.io.Serializable;

/**
 * A system or app message kept in table {@code systemMessage} of the local store.
 */
public class SystemMessageBean implements Serializable {
    public int id;
    public long messageId;
    public String resourceId;
    public int openType;
    public String pkgContent;
    public String title;
    public String content;
    public String description;
    public int msgType;
    public String createTime;
    public String pushMessageType;
    public int readStatus;
    public String username;
    public long receiveTime;
    public String messageId_taskId_username;
    public boolean selected;
    public int priority;
    public int returnStatus;

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public void setPkgContent(String pkgContent) {
        this.pkgContent = pkgContent;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMessageId_taskId_username() {
        return messageId_taskId_username;
    }

    public void setMessageId_taskId_username(String messageId_taskId_username) {
        this.messageId_taskId_username = messageId_taskId_username;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getPushMessageType() {
        return pushMessageType;
    }

    public void setPushMessageType(String pushMessageType) {
        this.pushMessageType = pushMessageType;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public int getReturnStatus() {
        return returnStatus;
    }

    public void setReturnStatus(int returnStatus) {
        this.returnStatus = returnStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
