package com.elmelix.update.response;

import java.util.List;

/**
 * The print system's configuration: its templates and its resource packages.
 */
public class TemplateAndResInfoBean {
    public List<TemplateInfoBean> configuredTemplates;
    public List<ResourcePkgInfos> resourcePkgInfos;
}
