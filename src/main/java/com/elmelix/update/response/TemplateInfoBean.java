package com.elmelix.update.response;

/**
 * A template configured for the print system, with its current version.
 */
public class TemplateInfoBean {
    public String templateCode;
    public String templateVersion;
    public String templateType;
}
