package com.elmelix.unite.digitalplatform.module.message.temp;

/**
 * The pushContent of a micro-service ("one-key communication") message, types 1003 (text) and 1004 (text
 * with image links): the message id to confirm and its text.
 */
public class MicroServiceNotificationBean {
    private String id;
    private String txt;

    public String getId() {
        return id;
    }

    public String getTxt() {
        return txt;
    }
}
