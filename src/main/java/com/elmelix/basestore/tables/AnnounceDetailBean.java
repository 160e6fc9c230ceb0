/*
 * Serializable holder for one announcement: message id, title, content, sender name, time, read
 * flag, push type and announcement type. All fields are public, and only readSign also has a
 * getter and setter.
 */
package com.elmelix.basestore.tables;

import java.io.Serializable;

public class AnnounceDetailBean implements Serializable {
    public int id;
    public String msgId;
    public String content;
    public String title;
    public long msgTime;
    public String username;
    public int readSign = 0;
    public String pushMessageType;
    public int announceType = 0; //公告类型 0=普通公告  1=弹窗公告   默认普通
    public long expireTime = 0l;//0=常驻,其他=过期时间

    public int getReadSign() {
        return readSign;
    }

    public void setReadSign(int readSign) {
        this.readSign = readSign;
    }

    /**
     * id is left out of the text form, so two rows differing only by id print the same.
     */
    @Override
    public String toString() {
        return "AnnounceDetailBean{" +
                "msgId='" + msgId + '\'' +
                ", content='" + content + '\'' +
                ", title='" + title + '\'' +
                ", msgTime=" + msgTime +
                ", username='" + username + '\'' +
                ", readSign=" + readSign +
                ", pushMessageType='" + pushMessageType + '\'' +
                ", announceType=" + announceType +
                ", expireTime=" + expireTime +
                '}';
    }
}
