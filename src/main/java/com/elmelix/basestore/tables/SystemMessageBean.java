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
}
