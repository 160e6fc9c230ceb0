package com.elmelix.update.response;

/**
 * A template's latest content.
 */
public class TemplateBean {
    public String templateCode;
    public String version;
    public String content;
    public String templateType;
}
