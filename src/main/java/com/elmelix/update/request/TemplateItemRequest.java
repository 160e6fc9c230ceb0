package com.elmelix.update.request;

/**
 * One template whose latest content is asked for.
 */
public class TemplateItemRequest {
    public String templateCode;
    public String version;
    public String templateVersionType;
    public String templateType;
}
