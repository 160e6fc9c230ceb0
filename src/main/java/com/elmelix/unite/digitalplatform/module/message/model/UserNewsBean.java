package com.elmelix.unite.digitalplatform.module.message.model;

/**
 * A user news item of the message centre: the server's {@link MessageBean} plus the read status kept in the
 * local message table (readStatus 1 = read).
 */
public class UserNewsBean {
    private String msgId;
    private String simpleText;
    private String url;
    private String createTime;
    private int readStatus;

    public static UserNewsBean buildUserNewsBean(MessageBean bean) {
        UserNewsBean newsBean = new UserNewsBean();
        newsBean.msgId = bean.getMsgId();
        newsBean.simpleText = bean.getSimpleText();
        newsBean.url = bean.getUrl();
        newsBean.createTime = bean.getCreateTime();
        return newsBean;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getSimpleText() {
        return simpleText;
    }

    public String getUrl() {
        return url;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public boolean isUnRead() {
        return readStatus != 1;
    }
}
