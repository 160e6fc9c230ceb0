package com.elmelix.unite.digitalplatform.module.message.model;

/**
 * One news message of the user news list as the server sends it (one entry of {@code MessageList.datas}).
 */
public class MessageBean {
    private String msgId;
    private String simpleText;
    private String url;
    private String createTime;
    private boolean top;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getSimpleText() {
        return simpleText;
    }

    public void setSimpleText(String simpleText) {
        this.simpleText = simpleText;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
