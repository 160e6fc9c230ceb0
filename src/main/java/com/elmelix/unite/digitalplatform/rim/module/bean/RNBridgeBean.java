package com.elmelix.unite.digitalplatform.rim.module.bean;

/**
 * A message that the JS side sends over the SfLog bridge: its type and up to three arguments plus a JSON
 * content. Type "SFPoint" is a tracking point (event id, page name, page class, properties).
 */
public class RNBridgeBean {
    public static final String TYPE_SF_POINT = "SFPoint";

    private String type;
    private String args1;
    private String args2;
    private String args3;
    private String content;

    public boolean isSFPoint() {
        return TYPE_SF_POINT.equals(type);
    }

    public String getType() {
        return type;
    }

    public String getArgs1() {
        return args1;
    }

    public String getArgs2() {
        return args2;
    }

    public String getArgs3() {
        return args3;
    }

    public String getContent() {
        return content;
    }
}
