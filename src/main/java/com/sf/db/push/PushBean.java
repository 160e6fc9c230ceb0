package com.sf.db.push;

/**
 * The JSON body of a delivered push ({@link PushMsgBean#getContent()}), parsed with Gson by the
 * app's message handlers.
 */
public class PushBean implements java.io.Serializable {

    /** Notification id. */
    public int id;
    public long messageId;
    public String title;
    public String content;
    public String description;
    /** The sending system, e.g. "App", "fhdApp", "eosSdsCore". */
    public String source;
    /** 0 plain message, 1 dialog. */
    public int msgType;
    public String createTime;
    /** 4 opens nothing. */
    public int openType;
    public String userId;
    public String taskId;
    public long sendTimeStamp;
    public String pkgContent;
    public String messageType;

    @Override
    public String toString() {
        return "PushBean{id=" + id + ", messageId=" + messageId + ", title=" + title + ", source=" + source
                + ", msgType=" + msgType + ", messageType=" + messageType + ", createTime=" + createTime + "}";
    }
}
