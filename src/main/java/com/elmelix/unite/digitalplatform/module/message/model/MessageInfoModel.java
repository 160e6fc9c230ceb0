package com.elmelix.unite.digitalplatform.module.message.model;

/**
 * Unread counts of the four message-centre tabs (app messages, PD system messages, user news, announcements).
 */
public class MessageInfoModel {
    private int unReadAppCount;
    private int unReadPdCount;
    private int unReadNewsCount;
    private int unReadAnnountCount;

    public int getUnReadAppCount() {
        return unReadAppCount;
    }

    public void setUnReadAppCount(int unReadAppCount) {
        this.unReadAppCount = unReadAppCount;
    }

    public int getUnReadPdCount() {
        return unReadPdCount;
    }

    public void setUnReadPdCount(int unReadPdCount) {
        this.unReadPdCount = unReadPdCount;
    }

    public int getUnReadNewsCount() {
        return unReadNewsCount;
    }

    public void setUnReadNewsCount(int unReadNewsCount) {
        this.unReadNewsCount = unReadNewsCount;
    }

    public int getUnReadAnnountCount() {
        return unReadAnnountCount;
    }

    public void setUnReadAnnountCount(int unReadAnnountCount) {
        this.unReadAnnountCount = unReadAnnountCount;
    }
}
