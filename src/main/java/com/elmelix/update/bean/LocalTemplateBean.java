package com.elmelix.update.bean;

/**
 * A template held on the device (database or assets).
 */
public class LocalTemplateBean {
    public String templateCode;
    public String templateVersion;
    public String templateContent;
    public String templateType;
}
