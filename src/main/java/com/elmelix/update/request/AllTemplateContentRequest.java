package com.elmelix.update.request;

import java.util.List;

/**
 * Body of the template content request: the templates to fetch for one print system.
 */
public class AllTemplateContentRequest {
    public List<TemplateItemRequest> templates;
    public String sysCode;

    public AllTemplateContentRequest(List<TemplateItemRequest> templates, String sysCode) {
        this.templates = templates;
        this.sysCode = sysCode;
    }
}
