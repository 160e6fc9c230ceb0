package com.elmelix.unite.digitalplatform.module.message.model;

import com.elmelix.unite.comui.widget.marqueeview.MarqueeItem;

/**
 * 跑马灯展示的一条公告/消息
 */
public class MarqueeItemImpl implements MarqueeItem {

    private String content;
    private String msgId;
    private long expireTime;

    public MarqueeItemImpl(String content, String msgId, long expireTime) {
        this.content = content;
        this.msgId = msgId;
        this.expireTime = expireTime;
    }

    @Override
    public CharSequence marqueeMessage() {
        return content;
    }

    @Override
    public long getExpireTime() {
        return expireTime;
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
}
