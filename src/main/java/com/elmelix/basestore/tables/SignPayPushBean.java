/*
 * Serializable push message with eight public text fields, all filled through one constructor.
 */
package com.elmelix.basestore.tables;

import java.io.Serializable;

public class SignPayPushBean implements Serializable {
    public String pushId;

    public String pushType;

    public String pushMessageType;

    public String title;

    public String description;

    public String empNum;

    public String createDate;

    public String showType;

    /**
     * This is the only constructor, so every instance starts with all eight values, which may be
     * null. The public fields can still be changed afterwards.
     */
    public SignPayPushBean(String pushId, String pushType, String pushMessageType, String title, String description, String empNum, String createDate, String showType) {
        this.pushId = pushId;
        this.pushType = pushType;
        this.pushMessageType = pushMessageType;
        this.title = title;
        this.description = description;
        this.empNum = empNum;
        this.createDate = createDate;
        this.showType = showType;
    }
}
