package com.elmelix.unite.digitalplatform.module.message.model;

/**
 * One line of the scrolling notice bar: its text, the message it opens and when it expires (ms, 0 = never).
 */
public class MarqueeItemImpl {
    private String content;
    private String msgId;
    private long expireTime;

    public MarqueeItemImpl(String content, String msgId, long expireTime) {
        this.content = content;
        this.msgId = msgId;
        this.expireTime = expireTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getExpireTime() {
        return expireTime;
    }

    @Override
    public String toString() {
        return content;
    }
}
